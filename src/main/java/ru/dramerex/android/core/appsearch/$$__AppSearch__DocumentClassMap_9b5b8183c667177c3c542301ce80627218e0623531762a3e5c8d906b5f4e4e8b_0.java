/*
 * Maps the schema name "CfmMenuIndexItem" to the fully qualified name of its document class so
 * AppSearch can locate that class; a new map is built on every getMap call.
 */
package ru.dramerex.android.core.appsearch;

import androidx.appsearch.app.AppSearchDocumentClassMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class $$__AppSearch__DocumentClassMap_9b5b8183c667177c3c542301ce80627218e0623531762a3e5c8d906b5f4e4e8b_0 extends AppSearchDocumentClassMap {
  @Override
  protected Map<String, List<String>> getMap() {
    Map<String, List<String>> map = new HashMap<>();
    map.put("CfmMenuIndexItem", Arrays.asList("ru.dramerex.android.core.appsearch.CfmMenuIndexItem"));
    return map;
  }
}
