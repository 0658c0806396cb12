/*
 * Loads the native secrets library when the class is first used and exposes one native call that
 * takes a package name.
 */
package ru.dramerex.app

class Secrets {
    companion object {
        init {
            System.loadLibrary("secrets")
        }
    }

    external fun getPLS(packageName:String):String;
}
