/*
 * Declares one method that fills in the dependencies of a given application instance.
 */
package ru.dramerex.android.core.android.application;

public interface DramerexApplication_GeneratedInjector {
    void injectDramerexApplication(DramerexApplication application);
}
