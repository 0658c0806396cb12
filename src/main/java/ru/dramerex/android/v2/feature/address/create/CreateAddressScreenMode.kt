/*
 * Names the two screen modes; CreateAddressModel defaults to Add.
 */
package ru.dramerex.android.v2.feature.address.create

enum class CreateAddressScreenMode {
 Select, Add
}
