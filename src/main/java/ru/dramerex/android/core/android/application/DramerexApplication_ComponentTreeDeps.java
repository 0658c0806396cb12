/*
 * Empty class with no members, holding no state or behaviour of its own.
 */
package ru.dramerex.android.core.android.application;

public final class DramerexApplication_ComponentTreeDeps {
}
