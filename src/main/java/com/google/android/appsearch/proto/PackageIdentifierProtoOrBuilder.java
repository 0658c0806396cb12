/*
 * Reads an optional package name, as a String or as a ByteString, and an optional certificate
 * value that exists only as a ByteString.
 */
package com.google.android.appsearch.proto;

// The accessors that PackageIdentifierProto and its Builder share.
public interface PackageIdentifierProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
  boolean hasPackageName();
  java.lang.String getPackageName();
  com.google.android.icing.protobuf.ByteString getPackageNameBytes();
  boolean hasPackageSha256Cert();
  com.google.android.icing.protobuf.ByteString getPackageSha256Cert();
}
