/*
 * Reads one visibility config: an optional boolean flag, repeated PackageIdentifierProto and
 * VisibleToPermissionProto entries, and one optional PackageIdentifierProto.
 */
package com.google.android.appsearch.proto;

// The accessors that VisibilityConfigProto and its Builder share.
public interface VisibilityConfigProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
  /**
   * Tells an unset flag from one set to false, which getNotPlatformSurfaceable() alone cannot.
   */
  boolean hasNotPlatformSurfaceable();
  boolean getNotPlatformSurfaceable();
  java.util.List<PackageIdentifierProto> getVisibleToPackagesList();
  int getVisibleToPackagesCount();
  PackageIdentifierProto getVisibleToPackages(int index);
  java.util.List<VisibleToPermissionProto> getVisibleToPermissionsList();
  int getVisibleToPermissionsCount();
  VisibleToPermissionProto getVisibleToPermissions(int index);
  boolean hasPubliclyVisibleTargetPackage();
  PackageIdentifierProto getPubliclyVisibleTargetPackage();
}
