package icing.lib;

import com.google.android.icing.protobuf.GeneratedMessageLite;

public final class WildcardPropertyStorageOuterClass {
  private WildcardPropertyStorageOuterClass() {}

  public static void registerAllExtensions(
      com.google.android.icing.protobuf.ExtensionRegistryLite registry) {}

  public interface WildcardPropertyStorageOrBuilder
      extends
      com.google.android.icing.protobuf.MessageLiteOrBuilder {

    java.util.List<java.lang.String> getPropertyEntriesList();

    int getPropertyEntriesCount();

    java.lang.String getPropertyEntries(int index);

    com.google.android.icing.protobuf.ByteString
        getPropertyEntriesBytes(int index);
  }

  public  static final class WildcardPropertyStorage extends
      com.google.android.icing.protobuf.GeneratedMessageLite<
          WildcardPropertyStorage, WildcardPropertyStorage.Builder> implements
      WildcardPropertyStorageOrBuilder {
    private WildcardPropertyStorage() {
    }
    public static final int PROPERTY_ENTRIES_FIELD_NUMBER = 1;
    private com.google.android.icing.protobuf.Internal.ProtobufList<java.lang.String> propertyEntries_ =
        emptyProtobufList();

    @java.lang.Override
    public java.util.List<java.lang.String>
        getPropertyEntriesList() {
      return propertyEntries_;
    }

    @java.lang.Override
    public int getPropertyEntriesCount() {
      return propertyEntries_.size();
    }

    @java.lang.Override
    public java.lang.String getPropertyEntries(int index) {
      return propertyEntries_.get(index);
    }

    @java.lang.Override
    public com.google.android.icing.protobuf.ByteString
        getPropertyEntriesBytes(int index) {
      return com.google.android.icing.protobuf.ByteString.copyFromUtf8(
          propertyEntries_.get(index));
    }
    private void ensurePropertyEntriesIsMutable() {
      com.google.android.icing.protobuf.Internal.ProtobufList<java.lang.String> tmp = propertyEntries_;
      if (!tmp.isModifiable()) {
        propertyEntries_ =
            com.google.android.icing.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setPropertyEntries(
        int index, java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertyEntriesIsMutable();
      propertyEntries_.set(index, value);
    }
    private void addPropertyEntries(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertyEntriesIsMutable();
      propertyEntries_.add(value);
    }
    private void addAllPropertyEntries(
        java.lang.Iterable<java.lang.String> values) {
      ensurePropertyEntriesIsMutable();
      com.google.android.icing.protobuf.AbstractMessageLite.addAll(
          values, propertyEntries_);
    }
    private void clearPropertyEntries() {
      propertyEntries_ = emptyProtobufList();
    }
    private void addPropertyEntriesBytes(
        com.google.android.icing.protobuf.ByteString value) {
      ensurePropertyEntriesIsMutable();
      propertyEntries_.add(value.toStringUtf8());
    }

    public static WildcardPropertyStorage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WildcardPropertyStorage parseFrom(
        java.nio.ByteBuffer data,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WildcardPropertyStorage parseFrom(
        com.google.android.icing.protobuf.ByteString data)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WildcardPropertyStorage parseFrom(
        com.google.android.icing.protobuf.ByteString data,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WildcardPropertyStorage parseFrom(byte[] data)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WildcardPropertyStorage parseFrom(
        byte[] data,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WildcardPropertyStorage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WildcardPropertyStorage parseFrom(
        java.io.InputStream input,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WildcardPropertyStorage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WildcardPropertyStorage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WildcardPropertyStorage parseFrom(
        com.google.android.icing.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WildcardPropertyStorage parseFrom(
        com.google.android.icing.protobuf.CodedInputStream input,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(WildcardPropertyStorage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public   static final class Builder extends
        com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
          WildcardPropertyStorage, Builder> implements
        WildcardPropertyStorageOrBuilder {

      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public java.util.List<java.lang.String>
          getPropertyEntriesList() {
        return java.util.Collections.unmodifiableList(
            instance.getPropertyEntriesList());
      }

      @java.lang.Override
      public int getPropertyEntriesCount() {
        return instance.getPropertyEntriesCount();
      }

      @java.lang.Override
      public java.lang.String getPropertyEntries(int index) {
        return instance.getPropertyEntries(index);
      }

      @java.lang.Override
      public com.google.android.icing.protobuf.ByteString
          getPropertyEntriesBytes(int index) {
        return instance.getPropertyEntriesBytes(index);
      }

      public Builder setPropertyEntries(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setPropertyEntries(index, value);
        return this;
      }

      public Builder addPropertyEntries(
          java.lang.String value) {
        copyOnWrite();
        instance.addPropertyEntries(value);
        return this;
      }

      public Builder addAllPropertyEntries(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllPropertyEntries(values);
        return this;
      }

      public Builder clearPropertyEntries() {
        copyOnWrite();
        instance.clearPropertyEntries();
        return this;
      }

      public Builder addPropertyEntriesBytes(
          com.google.android.icing.protobuf.ByteString value) {
        copyOnWrite();
        instance.addPropertyEntriesBytes(value);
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
          return new WildcardPropertyStorage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "propertyEntries_",
            };
            java.lang.String info =
                "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }

        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.android.icing.protobuf.Parser<WildcardPropertyStorage> parser = PARSER;
          if (parser == null) {
            synchronized (WildcardPropertyStorage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<WildcardPropertyStorage>(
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

    private static final WildcardPropertyStorage DEFAULT_INSTANCE;
    static {
      WildcardPropertyStorage defaultInstance = new WildcardPropertyStorage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        WildcardPropertyStorage.class, defaultInstance);
    }

    public static WildcardPropertyStorage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.android.icing.protobuf.Parser<WildcardPropertyStorage> PARSER;

    public static com.google.android.icing.protobuf.Parser<WildcardPropertyStorage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
