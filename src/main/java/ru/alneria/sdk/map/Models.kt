/*
 * Builds ModelData from an in-memory byte array, a lambda or an application asset, each time by
 * wrapping the source in a ModelDataLoader.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.globalApplicationContext

/**
 * Reads the whole asset into memory, and use closes the stream even if reading throws.
 */
private fun loadFromAsset(assetName: String): ByteArray {
    return globalApplicationContext.assets.open(assetName).use { it.readBytes() }
}

/**
 * A helper function that loads the contents of [data] to [ModelData]
 */
public fun createModelData(context: Context, data: ByteArray): ModelData = ModelData(context, object : ModelDataLoader {
    override fun load(): ByteArray = data
})

/**
 * A helper function that loads the contents from [loader] function to [ModelData]
 */
public fun createModelData(context: Context, loader: () -> ByteArray): ModelData = ModelData(context, object : ModelDataLoader {
    override fun load(): ByteArray = loader()
})

/**
 * The asset is read inside the lambda, so reading happens when the loader's load is called, not
 * when this function runs.
 */
public fun modelDataFromAsset(context: Context, assetName: String): ModelData = createModelData(context) { loadFromAsset(assetName) }
