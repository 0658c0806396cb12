package com.google.android.appsearch.proto;

import com.google.android.icing.protobuf.GeneratedMessageLite;

/**
   A pair of package name and a sha256 certificate to uniquely identify an Android package.

*/
public final class PackageIdentifierProto extends
    GeneratedMessageLite<
        PackageIdentifierProto, PackageIdentifierProto.Builder> implements
    PackageIdentifierProtoOrBuilder {
  private PackageIdentifierProto() {
    packageName_ = "";
    packageSha256Cert_ = com.google.android.icing.protobuf.ByteString.EMPTY;
  }
  private int bitField0_;
  public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
  private java.lang.String packageName_;
  /**
   * <code>optional string package_name = 1;</code>
   */
  @java.lang.Override
  public boolean hasPackageName() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string package_name = 1;</code>
   */
  @java.lang.Override
  public java.lang.String getPackageName() {
    return packageName_;
  }
  /**
   * <code>optional string package_name = 1;</code>
   */
  @java.lang.Override
  public com.google.android.icing.protobuf.ByteString
      getPackageNameBytes() {
    return com.google.android.icing.protobuf.ByteString.copyFromUtf8(packageName_);
  }
  /**
   * <code>optional string package_name = 1;</code>
   */
  private void setPackageName(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    packageName_ = value;
  }
  /**
   * <code>optional string package_name = 1;</code>
   */
  private void clearPackageName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    packageName_ = getDefaultInstance().getPackageName();
  }
  /**
   * <code>optional string package_name = 1;</code>
   */
  private void setPackageNameBytes(
      com.google.android.icing.protobuf.ByteString value) {
    packageName_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int PACKAGE_SHA256CERT_FIELD_NUMBER = 2;
  private com.google.android.icing.protobuf.ByteString packageSha256Cert_;
  /**
   * <code>optional bytes package_sha256cert = 2;</code>
   */
  @java.lang.Override
  public boolean hasPackageSha256Cert() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional bytes package_sha256cert = 2;</code>
   */
  @java.lang.Override
  public com.google.android.icing.protobuf.ByteString getPackageSha256Cert() {
    return packageSha256Cert_;
  }
  /**
   * <code>optional bytes package_sha256cert = 2;</code>
   */
  private void setPackageSha256Cert(com.google.android.icing.protobuf.ByteString value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    packageSha256Cert_ = value;
  }
  /**
   * <code>optional bytes package_sha256cert = 2;</code>
   */
  private void clearPackageSha256Cert() {
    bitField0_ = (bitField0_ & ~0x00000002);
    packageSha256Cert_ = getDefaultInstance().getPackageSha256Cert();
  }

  public static PackageIdentifierProto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PackageIdentifierProto parseFrom(
      java.nio.ByteBuffer data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PackageIdentifierProto parseFrom(
      com.google.android.icing.protobuf.ByteString data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PackageIdentifierProto parseFrom(
      com.google.android.icing.protobuf.ByteString data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PackageIdentifierProto parseFrom(byte[] data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PackageIdentifierProto parseFrom(
      byte[] data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PackageIdentifierProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PackageIdentifierProto parseFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PackageIdentifierProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PackageIdentifierProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PackageIdentifierProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PackageIdentifierProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.android.appsearch.proto.PackageIdentifierProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        com.google.android.appsearch.proto.PackageIdentifierProto, Builder> implements
      com.google.android.appsearch.proto.PackageIdentifierProtoOrBuilder {
    // Construct using com.google.android.appsearch.proto.PackageIdentifierProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string package_name = 1;</code>
     */
    @java.lang.Override
    public boolean hasPackageName() {
      return instance.hasPackageName();
    }
    /**
     * <code>optional string package_name = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getPackageName() {
      return instance.getPackageName();
    }
    /**
     * <code>optional string package_name = 1;</code>
     */
    @java.lang.Override
    public com.google.android.icing.protobuf.ByteString
        getPackageNameBytes() {
      return instance.getPackageNameBytes();
    }
    /**
     * <code>optional string package_name = 1;</code>
     */
    public Builder setPackageName(
        java.lang.String value) {
      copyOnWrite();
      instance.setPackageName(value);
      return this;
    }
    /**
     * <code>optional string package_name = 1;</code>
     */
    public Builder clearPackageName() {
      copyOnWrite();
      instance.clearPackageName();
      return this;
    }
    /**
     * <code>optional string package_name = 1;</code>
     */
    public Builder setPackageNameBytes(
        com.google.android.icing.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPackageNameBytes(value);
      return this;
    }

    /**
     * <code>optional bytes package_sha256cert = 2;</code>
     */
    @java.lang.Override
    public boolean hasPackageSha256Cert() {
      return instance.hasPackageSha256Cert();
    }
    /**
     * <code>optional bytes package_sha256cert = 2;</code>
     */
    @java.lang.Override
    public com.google.android.icing.protobuf.ByteString getPackageSha256Cert() {
      return instance.getPackageSha256Cert();
    }
    /**
     * <code>optional bytes package_sha256cert = 2;</code>
     */
    public Builder setPackageSha256Cert(com.google.android.icing.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPackageSha256Cert(value);
      return this;
      }
    /**
     * <code>optional bytes package_sha256cert = 2;</code>
     */
    public Builder clearPackageSha256Cert() {
      copyOnWrite();
      instance.clearPackageSha256Cert();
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
        return new com.google.android.appsearch.proto.PackageIdentifierProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "packageName_",
            "packageSha256Cert_",
          };
          java.lang.String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002" +
              "\u100a\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<com.google.android.appsearch.proto.PackageIdentifierProto> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.android.appsearch.proto.PackageIdentifierProto.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<com.google.android.appsearch.proto.PackageIdentifierProto>(
                          DEFAULT_INSTANCE);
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


  private static final com.google.android.appsearch.proto.PackageIdentifierProto DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new PackageIdentifierProto();
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PackageIdentifierProto.class, DEFAULT_INSTANCE);
  }

  public static com.google.android.appsearch.proto.PackageIdentifierProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.android.icing.protobuf.Parser<PackageIdentifierProto> PARSER;

  public static com.google.android.icing.protobuf.Parser<PackageIdentifierProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
