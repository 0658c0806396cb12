/*
 * Reads two optional integer version fields and a repeated list of
 * IcingSearchEngineFeatureInfoProto entries.
 */
package com.google.android.icing.proto;

// The accessors that IcingSearchEngineVersionProto and its Builder share.
public interface IcingSearchEngineVersionProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
  /**
   * Only this tells an unset version from one stored as 0.
   */
  boolean hasVersion();
  int getVersion();
  boolean hasMaxVersion();
  int getMaxVersion();
  java.util.List<IcingSearchEngineFeatureInfoProto> getEnabledFeaturesList();
  int getEnabledFeaturesCount();
  IcingSearchEngineFeatureInfoProto getEnabledFeatures(int index);
}
