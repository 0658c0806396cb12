package com.google.android.icing.proto;

public final class PutDocumentRequest extends
    com.google.android.icing.protobuf.GeneratedMessageLite<
        PutDocumentRequest, PutDocumentRequest.Builder> implements
    PutDocumentRequestOrBuilder {
  private PutDocumentRequest() {
    documents_ = emptyProtobufList();
  }
  public static final int DOCUMENTS_FIELD_NUMBER = 1;
  private com.google.android.icing.protobuf.Internal.ProtobufList<DocumentProto> documents_;
  @java.lang.Override
  public java.util.List<DocumentProto> getDocumentsList() {
    return documents_;
  }
  public java.util.List<? extends DocumentProtoOrBuilder> 
      getDocumentsOrBuilderList() {
    return documents_;
  }
  @java.lang.Override
  public int getDocumentsCount() {
    return documents_.size();
  }
  @java.lang.Override
  public DocumentProto getDocuments(int index) {
    return documents_.get(index);
  }
  public DocumentProtoOrBuilder getDocumentsOrBuilder(
      int index) {
    return documents_.get(index);
  }
  private void ensureDocumentsIsMutable() {
    com.google.android.icing.protobuf.Internal.ProtobufList<DocumentProto> tmp = documents_;
    if (!tmp.isModifiable()) {
      documents_ =
          com.google.android.icing.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setDocuments(
      int index, DocumentProto value) {
    value.getClass();
  ensureDocumentsIsMutable();
    documents_.set(index, value);
  }
  private void addDocuments(DocumentProto value) {
    value.getClass();
  ensureDocumentsIsMutable();
    documents_.add(value);
  }
  private void addDocuments(
      int index, DocumentProto value) {
    value.getClass();
  ensureDocumentsIsMutable();
    documents_.add(index, value);
  }
  private void addAllDocuments(
      Iterable<? extends DocumentProto> values) {
    ensureDocumentsIsMutable();
    com.google.android.icing.protobuf.AbstractMessageLite.addAll(
        values, documents_);
  }
  private void clearDocuments() {
    documents_ = emptyProtobufList();
  }
  private void removeDocuments(int index) {
    ensureDocumentsIsMutable();
    documents_.remove(index);
  }

  public static final int PERSIST_TYPE_FIELD_NUMBER = 2;
  private int persistType_;
  @java.lang.Override
  public boolean hasPersistType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public PersistType.Code getPersistType() {
    PersistType.Code result = PersistType.Code.forNumber(persistType_);
    return result == null ? PersistType.Code.UNKNOWN : result;
  }
  private void setPersistType(PersistType.Code value) {
    persistType_ = value.getNumber();
    bitField0_ |= 0x00000001;
    }
  private void clearPersistType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    persistType_ = 0;
  }

  private int bitField0_;

  public static PutDocumentRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PutDocumentRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PutDocumentRequest parseFrom(
      com.google.android.icing.protobuf.ByteString data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PutDocumentRequest parseFrom(
      com.google.android.icing.protobuf.ByteString data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PutDocumentRequest parseFrom(byte[] data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PutDocumentRequest parseFrom(
      byte[] data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PutDocumentRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PutDocumentRequest parseFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PutDocumentRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PutDocumentRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PutDocumentRequest parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PutDocumentRequest parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PutDocumentRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        PutDocumentRequest, Builder> implements
      PutDocumentRequestOrBuilder {
    // Construct using com.google.android.icing.proto.PutDocumentRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public java.util.List<DocumentProto> getDocumentsList() {
      return java.util.Collections.unmodifiableList(
          instance.getDocumentsList());
    }
    @java.lang.Override
    public int getDocumentsCount() {
      return instance.getDocumentsCount();
    }
    @java.lang.Override
    public DocumentProto getDocuments(int index) {
      return instance.getDocuments(index);
    }
    public Builder setDocuments(
        int index, DocumentProto value) {
      copyOnWrite();
      instance.setDocuments(index, value);
      return this;
    }
    public Builder setDocuments(
        int index, DocumentProto.Builder builderForValue) {
      copyOnWrite();
      instance.setDocuments(index,
          builderForValue.build());
      return this;
    }
    public Builder addDocuments(DocumentProto value) {
      copyOnWrite();
      instance.addDocuments(value);
      return this;
    }
    public Builder addDocuments(
        int index, DocumentProto value) {
      copyOnWrite();
      instance.addDocuments(index, value);
      return this;
    }
    public Builder addDocuments(
        DocumentProto.Builder builderForValue) {
      copyOnWrite();
      instance.addDocuments(builderForValue.build());
      return this;
    }
    public Builder addDocuments(
        int index, DocumentProto.Builder builderForValue) {
      copyOnWrite();
      instance.addDocuments(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllDocuments(
        Iterable<? extends DocumentProto> values) {
      copyOnWrite();
      instance.addAllDocuments(values);
      return this;
    }
    public Builder clearDocuments() {
      copyOnWrite();
      instance.clearDocuments();
      return this;
    }
    public Builder removeDocuments(int index) {
      copyOnWrite();
      instance.removeDocuments(index);
      return this;
    }

    @java.lang.Override
    public boolean hasPersistType() {
      return instance.hasPersistType();
    }
    @java.lang.Override
    public PersistType.Code getPersistType() {
      return instance.getPersistType();
    }
    public Builder setPersistType(PersistType.Code value) {
      copyOnWrite();
      instance.setPersistType(value);
      return this;
    }
    public Builder clearPersistType() {
      copyOnWrite();
      instance.clearPersistType();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.android.icing.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PutDocumentRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "documents_",
            DocumentProto.class,
            "persistType_",
            PersistType.Code.internalGetVerifier(),
          };
          // Encoded field layout read by the lite runtime.
          java.lang.String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u180c" +
              "\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<PutDocumentRequest> parser = PARSER;
        if (parser == null) {
          synchronized (PutDocumentRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PutDocumentRequest>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final PutDocumentRequest DEFAULT_INSTANCE;
  static {
    PutDocumentRequest defaultInstance = new PutDocumentRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PutDocumentRequest.class, defaultInstance);
  }

  public static PutDocumentRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.android.icing.protobuf.Parser<PutDocumentRequest> PARSER;

  public static com.google.android.icing.protobuf.Parser<PutDocumentRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
