package com.google.android.icing.proto;

import com.google.android.icing.protobuf.GeneratedMessageLite;

/**
 * Used to set the schema configurations of Icing.
 */
public final class SetSchemaRequestProto extends GeneratedMessageLite<
    SetSchemaRequestProto, SetSchemaRequestProto.Builder> implements
    SetSchemaRequestProtoOrBuilder {
  private SetSchemaRequestProto() {
    database_ = "";
  }
  private int bitField0_;
  public static final int SCHEMA_FIELD_NUMBER = 1;
  private SchemaProto schema_;
  /**
   * <code>optional .icing.proto.SchemaProto schema = 1;</code>
   * @return Whether the schema field is set.
   */
  @java.lang.Override
  public boolean hasSchema() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .icing.proto.SchemaProto schema = 1;</code>
   * @return The schema.
   */
  @java.lang.Override
  public com.google.android.icing.proto.SchemaProto getSchema() {
    return schema_ == null ? com.google.android.icing.proto.SchemaProto.getDefaultInstance() : schema_;
  }
  /**
   * <code>optional .icing.proto.SchemaProto schema = 1;</code>
   */
  private void setSchema(com.google.android.icing.proto.SchemaProto value) {
    value.getClass();
  schema_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .icing.proto.SchemaProto schema = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeSchema(com.google.android.icing.proto.SchemaProto value) {
    value.getClass();
    if (schema_ != null &&
        schema_ != com.google.android.icing.proto.SchemaProto.getDefaultInstance()) {
      schema_ =
        com.google.android.icing.proto.SchemaProto.newBuilder(schema_).mergeFrom(value).buildPartial();
    } else {
      schema_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>optional .icing.proto.SchemaProto schema = 1;</code>
   */
  private void clearSchema() {  schema_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int DATABASE_FIELD_NUMBER = 2;
  private java.lang.String database_;
  /**
   * <code>optional string database = 2;</code>
   * @return Whether the database field is set.
   */
  @java.lang.Override
  public boolean hasDatabase() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string database = 2;</code>
   * @return The database.
   */
  @java.lang.Override
  public java.lang.String getDatabase() {
    return database_;
  }
  /**
   * <code>optional string database = 2;</code>
   * @return The bytes for database.
   */
  @java.lang.Override
  public com.google.android.icing.protobuf.ByteString
      getDatabaseBytes() {
    return com.google.android.icing.protobuf.ByteString.copyFromUtf8(database_);
  }
  /**
   * <code>optional string database = 2;</code>
   * @param value The database to set.
   */
  private void setDatabase(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000002;
    database_ = value;
  }
  /**
   * <code>optional string database = 2;</code>
   */
  private void clearDatabase() {
    bitField0_ = (bitField0_ & ~0x00000002);
    database_ = getDefaultInstance().getDatabase();
  }
  /**
   * <code>optional string database = 2;</code>
   * @param value The bytes for database to set.
   */
  private void setDatabaseBytes(
      com.google.android.icing.protobuf.ByteString value) {
    database_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int IGNORE_ERRORS_AND_DELETE_DOCUMENTS_FIELD_NUMBER = 3;
  private boolean ignoreErrorsAndDeleteDocuments_;
  /**
   * <code>optional bool ignore_errors_and_delete_documents = 3;</code>
   * @return Whether the ignoreErrorsAndDeleteDocuments field is set.
   */
  @java.lang.Override
  public boolean hasIgnoreErrorsAndDeleteDocuments() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional bool ignore_errors_and_delete_documents = 3;</code>
   * @return The ignoreErrorsAndDeleteDocuments.
   */
  @java.lang.Override
  public boolean getIgnoreErrorsAndDeleteDocuments() {
    return ignoreErrorsAndDeleteDocuments_;
  }
  /**
   * <code>optional bool ignore_errors_and_delete_documents = 3;</code>
   * @param value The ignoreErrorsAndDeleteDocuments to set.
   */
  private void setIgnoreErrorsAndDeleteDocuments(boolean value) {
    bitField0_ |= 0x00000004;
    ignoreErrorsAndDeleteDocuments_ = value;
  }
  /**
   * <code>optional bool ignore_errors_and_delete_documents = 3;</code>
   */
  private void clearIgnoreErrorsAndDeleteDocuments() {
    bitField0_ = (bitField0_ & ~0x00000004);
    ignoreErrorsAndDeleteDocuments_ = false;
  }

  public static com.google.android.icing.proto.SetSchemaRequestProto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseFrom(
      java.nio.ByteBuffer data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseFrom(
      com.google.android.icing.protobuf.ByteString data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseFrom(
      com.google.android.icing.protobuf.ByteString data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseFrom(byte[] data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseFrom(
      byte[] data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.android.icing.proto.SetSchemaRequestProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.android.icing.proto.SetSchemaRequestProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Used to set the schema configurations of Icing.
   */
  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        com.google.android.icing.proto.SetSchemaRequestProto, Builder> implements
      com.google.android.icing.proto.SetSchemaRequestProtoOrBuilder {
    // Construct using com.google.android.icing.proto.SetSchemaRequestProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional .icing.proto.SchemaProto schema = 1;</code>
     * @return Whether the schema field is set.
     */
    @java.lang.Override
    public boolean hasSchema() {
      return instance.hasSchema();
    }
    /**
     * <code>optional .icing.proto.SchemaProto schema = 1;</code>
     * @return The schema.
     */
    @java.lang.Override
    public com.google.android.icing.proto.SchemaProto getSchema() {
      return instance.getSchema();
    }
    /**
     * <code>optional .icing.proto.SchemaProto schema = 1;</code>
     */
    public Builder setSchema(com.google.android.icing.proto.SchemaProto value) {
      copyOnWrite();
      instance.setSchema(value);
      return this;
      }
    /**
     * <code>optional .icing.proto.SchemaProto schema = 1;</code>
     */
    public Builder setSchema(
        com.google.android.icing.proto.SchemaProto.Builder builderForValue) {
      copyOnWrite();
      instance.setSchema(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .icing.proto.SchemaProto schema = 1;</code>
     */
    public Builder mergeSchema(com.google.android.icing.proto.SchemaProto value) {
      copyOnWrite();
      instance.mergeSchema(value);
      return this;
    }
    /**
     * <code>optional .icing.proto.SchemaProto schema = 1;</code>
     */
    public Builder clearSchema() {  copyOnWrite();
      instance.clearSchema();
      return this;
    }

    /**
     * <code>optional string database = 2;</code>
     * @return Whether the database field is set.
     */
    @java.lang.Override
    public boolean hasDatabase() {
      return instance.hasDatabase();
    }
    /**
     * <code>optional string database = 2;</code>
     * @return The database.
     */
    @java.lang.Override
    public java.lang.String getDatabase() {
      return instance.getDatabase();
    }
    /**
     * <code>optional string database = 2;</code>
     * @return The bytes for database.
     */
    @java.lang.Override
    public com.google.android.icing.protobuf.ByteString
        getDatabaseBytes() {
      return instance.getDatabaseBytes();
    }
    /**
     * <code>optional string database = 2;</code>
     * @param value The database to set.
     * @return This builder for chaining.
     */
    public Builder setDatabase(
        java.lang.String value) {
      copyOnWrite();
      instance.setDatabase(value);
      return this;
    }
    /**
     * <code>optional string database = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearDatabase() {
      copyOnWrite();
      instance.clearDatabase();
      return this;
    }
    /**
     * <code>optional string database = 2;</code>
     * @param value The bytes for database to set.
     * @return This builder for chaining.
     */
    public Builder setDatabaseBytes(
        com.google.android.icing.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDatabaseBytes(value);
      return this;
    }

    /**
     * <code>optional bool ignore_errors_and_delete_documents = 3;</code>
     * @return Whether the ignoreErrorsAndDeleteDocuments field is set.
     */
    @java.lang.Override
    public boolean hasIgnoreErrorsAndDeleteDocuments() {
      return instance.hasIgnoreErrorsAndDeleteDocuments();
    }
    /**
     * <code>optional bool ignore_errors_and_delete_documents = 3;</code>
     * @return The ignoreErrorsAndDeleteDocuments.
     */
    @java.lang.Override
    public boolean getIgnoreErrorsAndDeleteDocuments() {
      return instance.getIgnoreErrorsAndDeleteDocuments();
    }
    /**
     * <code>optional bool ignore_errors_and_delete_documents = 3;</code>
     * @param value The ignoreErrorsAndDeleteDocuments to set.
     * @return This builder for chaining.
     */
    public Builder setIgnoreErrorsAndDeleteDocuments(boolean value) {
      copyOnWrite();
      instance.setIgnoreErrorsAndDeleteDocuments(value);
      return this;
    }
    /**
     * <code>optional bool ignore_errors_and_delete_documents = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearIgnoreErrorsAndDeleteDocuments() {
      copyOnWrite();
      instance.clearIgnoreErrorsAndDeleteDocuments();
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
        return new com.google.android.icing.proto.SetSchemaRequestProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "schema_",
            "database_",
            "ignoreErrorsAndDeleteDocuments_",
          };
          java.lang.String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000" +
              "\u0002\u1008\u0001\u0003\u1007\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<com.google.android.icing.proto.SetSchemaRequestProto> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.android.icing.proto.SetSchemaRequestProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.android.icing.proto.SetSchemaRequestProto>(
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


  private static final com.google.android.icing.proto.SetSchemaRequestProto DEFAULT_INSTANCE;
  static {
    SetSchemaRequestProto defaultInstance = new SetSchemaRequestProto();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SetSchemaRequestProto.class, defaultInstance);
  }

  public static com.google.android.icing.proto.SetSchemaRequestProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.android.icing.protobuf.Parser<SetSchemaRequestProto> PARSER;

  public static com.google.android.icing.protobuf.Parser<SetSchemaRequestProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
