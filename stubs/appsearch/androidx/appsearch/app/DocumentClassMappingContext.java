// Stand-in for androidx.appsearch (not served): the context handed to fromGenericDocument; the
// factories here read nothing from it.
package androidx.appsearch.app;

public class DocumentClassMappingContext {
}
