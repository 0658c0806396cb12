package com.google.android.icing.proto;

// The accessors that PutDocumentRequest and its Builder share.
public interface PutDocumentRequestOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
  java.util.List<DocumentProto> getDocumentsList();
  int getDocumentsCount();
  DocumentProto getDocuments(int index);
  boolean hasPersistType();
  PersistType.Code getPersistType();
}
