/*
 * Converts CfmMenuIndexItem objects to and from AppSearch GenericDocument records and declares the
 * schema those records follow. The schema has one optional string property, "text", tokenized
 * plainly and indexed by prefixes, so a search on the start of a word can match it. The schema
 * type string and the "text" property name are repeated as literals in getSchema,
 * toGenericDocument and fromGenericDocument, so a rename must change all three together or stored
 * documents will no longer map back.
 */
package ru.dramerex.android.core.appsearch;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__CfmMenuIndexItem implements DocumentClassFactory<CfmMenuIndexItem> {
  public static final String SCHEMA_NAME = "CfmMenuIndexItem";

  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    return new AppSearchSchema.Builder("CfmMenuIndexItem")
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("text")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_PLAIN)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_PREFIXES)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .build();
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // The schema nests no other document classes, so nothing else has to be registered alongside
    // it.
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(CfmMenuIndexItem dataClass) throws
      AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "CfmMenuIndexItem");
    builder.setScore(dataClass.getScore());
    String text = dataClass.getText();
    // A null text leaves the property unset instead of storing a value, which the optional
    // cardinality allows.
    if (text != null) {
      builder.setPropertyString("text", text);
    }
    return builder.build();
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public CfmMenuIndexItem fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String id = genericDoc.getId();
    String namespace = genericDoc.getNamespace();
    int score = genericDoc.getScore();
    String text = null;
    String[] textValues = genericDoc.getPropertyStringArray("text");
    // Only the first value is read; a missing or empty array gives a null text, which mirrors the
    // null skip on the way in.
    if(textValues != null && textValues.length != 0) {
      text = textValues[0];
    }
    return new CfmMenuIndexItem(namespace, id, score, text);
  }
}
