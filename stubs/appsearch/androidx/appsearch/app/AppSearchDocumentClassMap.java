// Stand-in for androidx.appsearch (not served): the base of the generated map from schema names to
// the document classes that hold them.
package androidx.appsearch.app;

import java.util.List;
import java.util.Map;

public abstract class AppSearchDocumentClassMap {
  protected abstract Map<String, List<String>> getMap();
}
