// Stand-in for androidx.appsearch (not served): what a document class's generated factory offers.
package androidx.appsearch.app;

import androidx.appsearch.exceptions.AppSearchException;

import java.util.List;

public interface DocumentClassFactory<T> {
  String getSchemaName();

  AppSearchSchema getSchema() throws AppSearchException;

  List<Class<?>> getDependencyDocumentClasses() throws AppSearchException;

  GenericDocument toGenericDocument(T document) throws AppSearchException;

  T fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMappingContext) throws AppSearchException;
}
