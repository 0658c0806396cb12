package com.google.android.appsearch.proto;

import com.google.android.icing.protobuf.GeneratedMessageLite;
import com.google.android.icing.protobuf.Internal;

// @generated

public final class VisibleToPermissionProto extends
    GeneratedMessageLite<
        VisibleToPermissionProto, VisibleToPermissionProto.Builder> implements
    VisibleToPermissionProtoOrBuilder {
  private VisibleToPermissionProto() {
    permissions_ = emptyIntList();
  }
  public static final int PERMISSIONS_FIELD_NUMBER = 1;
  private Internal.IntList permissions_;
  /**
   * <code>repeated int32 permissions = 1;</code>
   * @return A list containing the permissions.
   */
  @java.lang.Override
  public java.util.List<java.lang.Integer>
      getPermissionsList() {
    return permissions_;
  }
  /**
   * <code>repeated int32 permissions = 1;</code>
   * @return The count of permissions.
   */
  @java.lang.Override
  public int getPermissionsCount() {
    return permissions_.size();
  }
  /**
   * <code>repeated int32 permissions = 1;</code>
   * @param index The index of the element to return.
   * @return The permissions at the given index.
   */
  @java.lang.Override
  public int getPermissions(int index) {
    return permissions_.getInt(index);
  }
  private int permissionsMemoizedSerializedSize = -1;
  private void ensurePermissionsIsMutable() {
    Internal.IntList tmp = permissions_;
    if (!tmp.isModifiable()) {
      permissions_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  /**
   * <code>repeated int32 permissions = 1;</code>
   * @param index The index to set the value at.
   * @param value The permissions to set.
   */
  private void setPermissions(
      int index, int value) {
    ensurePermissionsIsMutable();
    permissions_.setInt(index, value);
  }
  /**
   * <code>repeated int32 permissions = 1;</code>
   * @param value The permissions to add.
   */
  private void addPermissions(int value) {
    ensurePermissionsIsMutable();
    permissions_.addInt(value);
  }
  /**
   * <code>repeated int32 permissions = 1;</code>
   * @param values The permissions to add.
   */
  private void addAllPermissions(
      java.lang.Iterable<? extends java.lang.Integer> values) {
    ensurePermissionsIsMutable();
    com.google.android.icing.protobuf.AbstractMessageLite.
        addAll(values, permissions_);
  }
  /**
   * <code>repeated int32 permissions = 1;</code>
   */
  private void clearPermissions() {
    permissions_ = emptyIntList();
  }

  public static VisibleToPermissionProto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VisibleToPermissionProto parseFrom(
      java.nio.ByteBuffer data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VisibleToPermissionProto parseFrom(
      com.google.android.icing.protobuf.ByteString data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VisibleToPermissionProto parseFrom(
      com.google.android.icing.protobuf.ByteString data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VisibleToPermissionProto parseFrom(byte[] data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VisibleToPermissionProto parseFrom(
      byte[] data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VisibleToPermissionProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VisibleToPermissionProto parseFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VisibleToPermissionProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static VisibleToPermissionProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VisibleToPermissionProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VisibleToPermissionProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(VisibleToPermissionProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        VisibleToPermissionProto, Builder>
      implements
      VisibleToPermissionProtoOrBuilder {
    // Construct using VisibleToPermissionProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated int32 permissions = 1;</code>
     * @return A list containing the permissions.
     */
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getPermissionsList() {
      return java.util.Collections.unmodifiableList(
          instance.getPermissionsList());
    }
    /**
     * <code>repeated int32 permissions = 1;</code>
     * @return The count of permissions.
     */
    @java.lang.Override
    public int getPermissionsCount() {
      return instance.getPermissionsCount();
    }
    /**
     * <code>repeated int32 permissions = 1;</code>
     * @param index The index of the element to return.
     * @return The permissions at the given index.
     */
    @java.lang.Override
    public int getPermissions(int index) {
      return instance.getPermissions(index);
    }
    /**
     * <code>repeated int32 permissions = 1;</code>
     * @param index The index to set the value at.
     * @param value The permissions to set.
     * @return This builder for chaining.
     */
    public Builder setPermissions(
        int index, int value) {
      copyOnWrite();
      instance.setPermissions(index, value);
      return this;
    }
    /**
     * <code>repeated int32 permissions = 1;</code>
     * @param value The permissions to add.
     * @return This builder for chaining.
     */
    public Builder addPermissions(int value) {
      copyOnWrite();
      instance.addPermissions(value);
      return this;
    }
    /**
     * <code>repeated int32 permissions = 1;</code>
     * @param values The permissions to add.
     * @return This builder for chaining.
     */
    public Builder addAllPermissions(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      copyOnWrite();
      instance.addAllPermissions(values);
      return this;
    }
    /**
     * <code>repeated int32 permissions = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPermissions() {
      copyOnWrite();
      instance.clearPermissions();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings("unchecked")
  protected final java.lang.Object dynamicMethod(
      com.google.android.icing.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VisibleToPermissionProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "permissions_",
          };
          java.lang.String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001+";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<VisibleToPermissionProto> parser = PARSER;
        if (parser == null) {
          synchronized (VisibleToPermissionProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<VisibleToPermissionProto>(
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


  private static final VisibleToPermissionProto DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new VisibleToPermissionProto();
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
      VisibleToPermissionProto.class, DEFAULT_INSTANCE);
  }

  public static VisibleToPermissionProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.android.icing.protobuf.Parser<VisibleToPermissionProto> PARSER;

  public static com.google.android.icing.protobuf.Parser<VisibleToPermissionProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
