package com.google.android.appsearch.proto;

import com.google.android.icing.protobuf.ByteString;
import com.google.android.icing.protobuf.CodedInputStream;
import com.google.android.icing.protobuf.ExtensionRegistryLite;
import com.google.android.icing.protobuf.GeneratedMessageLite;
import com.google.android.icing.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class VisibilityConfigProto extends GeneratedMessageLite<
    VisibilityConfigProto, VisibilityConfigProto.Builder> implements
    VisibilityConfigProtoOrBuilder {
  private VisibilityConfigProto() {
    visibleToPackages_ = emptyProtobufList();
    visibleToPermissions_ = emptyProtobufList();
  }
  private int bitField0_;
  public static final int NOT_PLATFORM_SURFACEABLE_FIELD_NUMBER = 1;
  private boolean notPlatformSurfaceable_;
  /**
   * <code>optional bool not_platform_surfaceable = 1;</code>
   */
  @java.lang.Override
  public boolean hasNotPlatformSurfaceable() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional bool not_platform_surfaceable = 1;</code>
   */
  @java.lang.Override
  public boolean getNotPlatformSurfaceable() {
    return notPlatformSurfaceable_;
  }
  /**
   * <code>optional bool not_platform_surfaceable = 1;</code>
   */
  private void setNotPlatformSurfaceable(boolean value) {
    bitField0_ |= 0x00000001;
    notPlatformSurfaceable_ = value;
  }
  /**
   * <code>optional bool not_platform_surfaceable = 1;</code>
   */
  private void clearNotPlatformSurfaceable() {
    bitField0_ = (bitField0_ & ~0x00000001);
    notPlatformSurfaceable_ = false;
  }

  public static final int VISIBLE_TO_PACKAGES_FIELD_NUMBER = 2;
  private com.google.android.icing.protobuf.Internal.ProtobufList<PackageIdentifierProto> visibleToPackages_;
  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  @java.lang.Override
  public java.util.List<PackageIdentifierProto> getVisibleToPackagesList() {
    return visibleToPackages_;
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  public java.util.List<? extends PackageIdentifierProtoOrBuilder>
      getVisibleToPackagesOrBuilderList() {
    return visibleToPackages_;
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  @java.lang.Override
  public int getVisibleToPackagesCount() {
    return visibleToPackages_.size();
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  @java.lang.Override
  public PackageIdentifierProto getVisibleToPackages(int index) {
    return visibleToPackages_.get(index);
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  public PackageIdentifierProtoOrBuilder getVisibleToPackagesOrBuilder(
      int index) {
    return visibleToPackages_.get(index);
  }
  private void ensureVisibleToPackagesIsMutable() {
    com.google.android.icing.protobuf.Internal.ProtobufList<PackageIdentifierProto> tmp = visibleToPackages_;
    if (!tmp.isModifiable()) {
      visibleToPackages_ =
          com.google.android.icing.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  private void setVisibleToPackages(
      int index, PackageIdentifierProto value) {
    value.getClass();  // minimal bytecode null check
    ensureVisibleToPackagesIsMutable();
    visibleToPackages_.set(index, value);
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  private void addVisibleToPackages(PackageIdentifierProto value) {
    value.getClass();  // minimal bytecode null check
    ensureVisibleToPackagesIsMutable();
    visibleToPackages_.add(value);
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  private void addVisibleToPackages(
      int index, PackageIdentifierProto value) {
    value.getClass();  // minimal bytecode null check
    ensureVisibleToPackagesIsMutable();
    visibleToPackages_.add(index, value);
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  private void addAllVisibleToPackages(
      Iterable<? extends PackageIdentifierProto> values) {
    ensureVisibleToPackagesIsMutable();
    com.google.android.icing.protobuf.AbstractMessageLite.addAll(
        values, visibleToPackages_);
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  private void clearVisibleToPackages() {
    visibleToPackages_ = emptyProtobufList();
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
   */
  private void removeVisibleToPackages(int index) {
    ensureVisibleToPackagesIsMutable();
    visibleToPackages_.remove(index);
  }

  public static final int VISIBLE_TO_PERMISSIONS_FIELD_NUMBER = 3;
  private com.google.android.icing.protobuf.Internal.ProtobufList<VisibleToPermissionProto> visibleToPermissions_;
  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  @java.lang.Override
  public java.util.List<VisibleToPermissionProto> getVisibleToPermissionsList() {
    return visibleToPermissions_;
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  public java.util.List<? extends VisibleToPermissionProtoOrBuilder>
      getVisibleToPermissionsOrBuilderList() {
    return visibleToPermissions_;
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  @java.lang.Override
  public int getVisibleToPermissionsCount() {
    return visibleToPermissions_.size();
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  @java.lang.Override
  public VisibleToPermissionProto getVisibleToPermissions(int index) {
    return visibleToPermissions_.get(index);
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  public VisibleToPermissionProtoOrBuilder getVisibleToPermissionsOrBuilder(
      int index) {
    return visibleToPermissions_.get(index);
  }
  private void ensureVisibleToPermissionsIsMutable() {
    com.google.android.icing.protobuf.Internal.ProtobufList<VisibleToPermissionProto> tmp = visibleToPermissions_;
    if (!tmp.isModifiable()) {
      visibleToPermissions_ =
          com.google.android.icing.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  private void setVisibleToPermissions(
      int index, VisibleToPermissionProto value) {
    value.getClass();  // minimal bytecode null check
    ensureVisibleToPermissionsIsMutable();
    visibleToPermissions_.set(index, value);
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  private void addVisibleToPermissions(VisibleToPermissionProto value) {
    value.getClass();  // minimal bytecode null check
    ensureVisibleToPermissionsIsMutable();
    visibleToPermissions_.add(value);
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  private void addVisibleToPermissions(
      int index, VisibleToPermissionProto value) {
    value.getClass();  // minimal bytecode null check
    ensureVisibleToPermissionsIsMutable();
    visibleToPermissions_.add(index, value);
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  private void addAllVisibleToPermissions(
      Iterable<? extends VisibleToPermissionProto> values) {
    ensureVisibleToPermissionsIsMutable();
    com.google.android.icing.protobuf.AbstractMessageLite.addAll(
        values, visibleToPermissions_);
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  private void clearVisibleToPermissions() {
    visibleToPermissions_ = emptyProtobufList();
  }
  /**
   * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
   */
  private void removeVisibleToPermissions(int index) {
    ensureVisibleToPermissionsIsMutable();
    visibleToPermissions_.remove(index);
  }

  public static final int PUBLICLY_VISIBLE_TARGET_PACKAGE_FIELD_NUMBER = 4;
  private PackageIdentifierProto publiclyVisibleTargetPackage_;
  /**
   * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
   */
  @java.lang.Override
  public boolean hasPubliclyVisibleTargetPackage() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
   */
  @java.lang.Override
  public PackageIdentifierProto getPubliclyVisibleTargetPackage() {
    return publiclyVisibleTargetPackage_ == null ? PackageIdentifierProto.getDefaultInstance() : publiclyVisibleTargetPackage_;
  }
  /**
   * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
   */
  private void setPubliclyVisibleTargetPackage(PackageIdentifierProto value) {
    value.getClass();  // minimal bytecode null check
    publiclyVisibleTargetPackage_ = value;
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePubliclyVisibleTargetPackage(PackageIdentifierProto value) {
    value.getClass();  // minimal bytecode null check
    if (publiclyVisibleTargetPackage_ != null &&
        publiclyVisibleTargetPackage_ != PackageIdentifierProto.getDefaultInstance()) {
      publiclyVisibleTargetPackage_ =
        PackageIdentifierProto.newBuilder(publiclyVisibleTargetPackage_).mergeFrom(value).buildPartial();
    } else {
      publiclyVisibleTargetPackage_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
   */
  private void clearPubliclyVisibleTargetPackage() {  publiclyVisibleTargetPackage_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static VisibilityConfigProto parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VisibilityConfigProto parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VisibilityConfigProto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VisibilityConfigProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VisibilityConfigProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VisibilityConfigProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VisibilityConfigProto parseFrom(InputStream input)
      throws IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VisibilityConfigProto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VisibilityConfigProto parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static VisibilityConfigProto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VisibilityConfigProto parseFrom(
      CodedInputStream input)
      throws IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VisibilityConfigProto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(VisibilityConfigProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.google.android.appsearch.proto.VisibilityConfigProto}
   */
  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        VisibilityConfigProto, Builder> implements
      VisibilityConfigProtoOrBuilder {
    // Construct using com.google.android.appsearch.proto.VisibilityConfigProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional bool not_platform_surfaceable = 1;</code>
     */
    @java.lang.Override
    public boolean hasNotPlatformSurfaceable() {
      return instance.hasNotPlatformSurfaceable();
    }
    /**
     * <code>optional bool not_platform_surfaceable = 1;</code>
     */
    @java.lang.Override
    public boolean getNotPlatformSurfaceable() {
      return instance.getNotPlatformSurfaceable();
    }
    /**
     * <code>optional bool not_platform_surfaceable = 1;</code>
     */
    public Builder setNotPlatformSurfaceable(boolean value) {
      copyOnWrite();
      instance.setNotPlatformSurfaceable(value);
      return this;
    }
    /**
     * <code>optional bool not_platform_surfaceable = 1;</code>
     */
    public Builder clearNotPlatformSurfaceable() {
      copyOnWrite();
      instance.clearNotPlatformSurfaceable();
      return this;
    }

    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    @java.lang.Override
    public java.util.List<PackageIdentifierProto> getVisibleToPackagesList() {
      return java.util.Collections.unmodifiableList(
          instance.getVisibleToPackagesList());
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    @java.lang.Override
    public int getVisibleToPackagesCount() {
      return instance.getVisibleToPackagesCount();
    }/**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    @java.lang.Override
    public PackageIdentifierProto getVisibleToPackages(int index) {
      return instance.getVisibleToPackages(index);
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    public Builder setVisibleToPackages(
        int index, PackageIdentifierProto value) {
      copyOnWrite();
      instance.setVisibleToPackages(index, value);
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    public Builder setVisibleToPackages(
        int index, PackageIdentifierProto.Builder builderForValue) {
      copyOnWrite();
      instance.setVisibleToPackages(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    public Builder addVisibleToPackages(PackageIdentifierProto value) {
      copyOnWrite();
      instance.addVisibleToPackages(value);
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    public Builder addVisibleToPackages(
        int index, PackageIdentifierProto value) {
      copyOnWrite();
      instance.addVisibleToPackages(index, value);
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    public Builder addVisibleToPackages(
        PackageIdentifierProto.Builder builderForValue) {
      copyOnWrite();
      instance.addVisibleToPackages(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    public Builder addVisibleToPackages(
        int index, PackageIdentifierProto.Builder builderForValue) {
      copyOnWrite();
      instance.addVisibleToPackages(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    public Builder addAllVisibleToPackages(
        Iterable<? extends PackageIdentifierProto> values) {
      copyOnWrite();
      instance.addAllVisibleToPackages(values);
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    public Builder clearVisibleToPackages() {
      copyOnWrite();
      instance.clearVisibleToPackages();
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.PackageIdentifierProto visible_to_packages = 2;</code>
     */
    public Builder removeVisibleToPackages(int index) {
      copyOnWrite();
      instance.removeVisibleToPackages(index);
      return this;
    }

    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    @java.lang.Override
    public java.util.List<VisibleToPermissionProto> getVisibleToPermissionsList() {
      return java.util.Collections.unmodifiableList(
          instance.getVisibleToPermissionsList());
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    @java.lang.Override
    public int getVisibleToPermissionsCount() {
      return instance.getVisibleToPermissionsCount();
    }/**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    @java.lang.Override
    public VisibleToPermissionProto getVisibleToPermissions(int index) {
      return instance.getVisibleToPermissions(index);
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    public Builder setVisibleToPermissions(
        int index, VisibleToPermissionProto value) {
      copyOnWrite();
      instance.setVisibleToPermissions(index, value);
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    public Builder setVisibleToPermissions(
        int index, VisibleToPermissionProto.Builder builderForValue) {
      copyOnWrite();
      instance.setVisibleToPermissions(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    public Builder addVisibleToPermissions(VisibleToPermissionProto value) {
      copyOnWrite();
      instance.addVisibleToPermissions(value);
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    public Builder addVisibleToPermissions(
        int index, VisibleToPermissionProto value) {
      copyOnWrite();
      instance.addVisibleToPermissions(index, value);
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    public Builder addVisibleToPermissions(
        VisibleToPermissionProto.Builder builderForValue) {
      copyOnWrite();
      instance.addVisibleToPermissions(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    public Builder addVisibleToPermissions(
        int index, VisibleToPermissionProto.Builder builderForValue) {
      copyOnWrite();
      instance.addVisibleToPermissions(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    public Builder addAllVisibleToPermissions(
        Iterable<? extends VisibleToPermissionProto> values) {
      copyOnWrite();
      instance.addAllVisibleToPermissions(values);
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    public Builder clearVisibleToPermissions() {
      copyOnWrite();
      instance.clearVisibleToPermissions();
      return this;
    }
    /**
     * <code>repeated .com.google.android.appsearch.proto.VisibleToPermissionProto visible_to_permissions = 3;</code>
     */
    public Builder removeVisibleToPermissions(int index) {
      copyOnWrite();
      instance.removeVisibleToPermissions(index);
      return this;
    }

    /**
     * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
     */
    @java.lang.Override
    public boolean hasPubliclyVisibleTargetPackage() {
      return instance.hasPubliclyVisibleTargetPackage();
    }
    /**
     * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
     */
    @java.lang.Override
    public PackageIdentifierProto getPubliclyVisibleTargetPackage() {
      return instance.getPubliclyVisibleTargetPackage();
    }
    /**
     * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
     */
    public Builder setPubliclyVisibleTargetPackage(PackageIdentifierProto value) {
      copyOnWrite();
      instance.setPubliclyVisibleTargetPackage(value);
      return this;
    }
    /**
     * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
     */
    public Builder setPubliclyVisibleTargetPackage(
        PackageIdentifierProto.Builder builderForValue) {
      copyOnWrite();
      instance.setPubliclyVisibleTargetPackage(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
     */
    public Builder mergePubliclyVisibleTargetPackage(PackageIdentifierProto value) {
      copyOnWrite();
      instance.mergePubliclyVisibleTargetPackage(value);
      return this;
    }
    /**
     * <code>optional .com.google.android.appsearch.proto.PackageIdentifierProto publicly_visible_target_package = 4;</code>
     */
    public Builder clearPubliclyVisibleTargetPackage() {  copyOnWrite();
      instance.clearPubliclyVisibleTargetPackage();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.android.icing.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VisibilityConfigProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] { 
            "bitField0_",
            "notPlatformSurfaceable_",
            "visibleToPackages_",
            PackageIdentifierProto.class,
            "visibleToPermissions_",
            VisibleToPermissionProto.class,
            "publiclyVisibleTargetPackage_",
          };
          String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0002\u0000\u0001\u1007\u0000\u0002" +
              "\u001b\u0003\u001b\u0004\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<VisibilityConfigProto> parser = PARSER;
        if (parser == null) {
          synchronized (VisibilityConfigProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<VisibilityConfigProto>(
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


  private static final VisibilityConfigProto DEFAULT_INSTANCE;
  static {
    VisibilityConfigProto defaultInstance = new VisibilityConfigProto();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
      VisibilityConfigProto.class, defaultInstance);
  }

  public static VisibilityConfigProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.android.icing.protobuf.Parser<VisibilityConfigProto> PARSER;

  public static com.google.android.icing.protobuf.Parser<VisibilityConfigProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
