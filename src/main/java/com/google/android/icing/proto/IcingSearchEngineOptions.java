package com.google.android.icing.proto;

import com.google.android.icing.protobuf.CodedInputStream;
import com.google.android.icing.protobuf.ExtensionRegistryLite;
import com.google.android.icing.protobuf.GeneratedMessageLite;
import com.google.android.icing.protobuf.InvalidProtocolBufferException;

/**
 * Next tag: 35
 */
public final class IcingSearchEngineOptions
    extends GeneratedMessageLite<IcingSearchEngineOptions, IcingSearchEngineOptions.Builder>
    implements IcingSearchEngineOptionsOrBuilder {
  private IcingSearchEngineOptions() {}

  private int bitField0_;
  public static final int BASE_DIR_FIELD_NUMBER = 1;
  private String baseDir_ = "";
  /**
   * The directory to store data for Icing. Previously set data will be read. Required.
   *
   * <code>optional string base_dir = 1;</code>
   */
  @Override
  public boolean hasBaseDir() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * The directory to store data for Icing. Previously set data will be read. Required.
   *
   * <code>optional string base_dir = 1;</code>
   */
  @Override
  public String getBaseDir() {
    return baseDir_;
  }
  /**
   * The directory to store data for Icing. Previously set data will be read. Required.
   *
   * <code>optional string base_dir = 1;</code>
   */
  @Override
  public com.google.android.icing.protobuf.ByteString getBaseDirBytes() {
    return com.google.android.icing.protobuf.ByteString.copyFromUtf8(baseDir_);
  }
  /**
   * The directory to store data for Icing. Previously set data will be read. Required.
   *
   * <code>optional string base_dir = 1;</code>
   */
  private void setBaseDir(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    baseDir_ = value;
  }
  /**
   * The directory to store data for Icing. Previously set data will be read. Required.
   *
   * <code>optional string base_dir = 1;</code>
   */
  private void clearBaseDir() {
    bitField0_ = (bitField0_ & ~0x00000001);
    baseDir_ = getDefaultInstance().getBaseDir();
  }
  /**
   * The directory to store data for Icing. Previously set data will be read. Required.
   *
   * <code>optional string base_dir = 1;</code>
   */
  private void setBaseDirBytes(
      com.google.android.icing.protobuf.ByteString value) {
    baseDir_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int MAX_TOKEN_LENGTH_FIELD_NUMBER = 3;
  private int maxTokenLength_ = 30;
  /**
   * Max number of bytes that a single token (individual term) can grow to. Tokens that exceed this
   * length will be truncated, but the document that contain them will still be present and
   * searchable (by the prefix of that token).
   *
   * <code>optional int32 max_token_length = 3 [default = 30];</code>
   */
  @Override
  public boolean hasMaxTokenLength() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * Max number of bytes that a single token (individual term) can grow to. Tokens that exceed this
   * length will be truncated, but the document that contain them will still be present and
   * searchable (by the prefix of that token).
   *
   * <code>optional int32 max_token_length = 3 [default = 30];</code>
   */
  @Override
  public int getMaxTokenLength() {
    return maxTokenLength_;
  }
  /**
   * Max number of bytes that a single token (individual term) can grow to. Tokens that exceed this
   * length will be truncated, but the document that contain them will still be present and
   * searchable (by the prefix of that token).
   *
   * <code>optional int32 max_token_length = 3 [default = 30];</code>
   */
  private void setMaxTokenLength(int value) {
    bitField0_ |= 0x00000002;
    maxTokenLength_ = value;
  }
  /**
   * Max number of bytes that a single token (individual term) can grow to. Tokens that exceed this
   * length will be truncated, but the document that contain them will still be present and
   * searchable (by the prefix of that token).
   *
   * <code>optional int32 max_token_length = 3 [default = 30];</code>
   */
  private void clearMaxTokenLength() {
    bitField0_ = (bitField0_ & ~0x00000002);
    maxTokenLength_ = 30;
  }

  public static final int INDEX_MERGE_SIZE_FIELD_NUMBER = 4;
  private int indexMergeSize_ = 1048576;
  /**
   * Whenever data is persisted to disk, Icing will attempt to merge all the temporary data into the
   * main section of its index. If there are already `index_merge_size` bytes of non-temporary data
   * or if the sum of the temporary and non-temporary section would exceed `index_merge_size` bytes,
   * then Icing will instead attempt to sort and push all temporary data into its lexicographical
   * tree instead of merging it of the main and lite indices. For this reason, it is recommended
   * that `index_merge_size` not be set too low.
   *
   * <code>optional int32 index_merge_size = 4 [default = 1048576];</code>
   */
  @Override
  public boolean hasIndexMergeSize() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * Whenever data is persisted to disk, Icing will attempt to merge all the temporary data into the
   * main section of its index. If there are already `index_merge_size` bytes of non-temporary data
   * or if the sum of the temporary and non-temporary section would exceed `index_merge_size` bytes,
   * then Icing will instead attempt to sort and push all temporary data into its lexicographical
   * tree instead of merging it of the main and lite indices. For this reason, it is recommended
   * that `index_merge_size` not be set too low.
   *
   * <code>optional int32 index_merge_size = 4 [default = 1048576];</code>
   */
  @Override
  public int getIndexMergeSize() {
    return indexMergeSize_;
  }
  /**
   * Whenever data is persisted to disk, Icing will attempt to merge all the temporary data into the
   * main section of its index. If there are already `index_merge_size` bytes of non-temporary data
   * or if the sum of the temporary and non-temporary section would exceed `index_merge_size` bytes,
   * then Icing will instead attempt to sort and push all temporary data into its lexicographical
   * tree instead of merging it of the main and lite indices. For this reason, it is recommended
   * that `index_merge_size` not be set too low.
   *
   * <code>optional int32 index_merge_size = 4 [default = 1048576];</code>
   */
  private void setIndexMergeSize(int value) {
    bitField0_ |= 0x00000004;
    indexMergeSize_ = value;
  }
  /**
   * Whenever data is persisted to disk, Icing will attempt to merge all the temporary data into the
   * main section of its index. If there are already `index_merge_size` bytes of non-temporary data
   * or if the sum of the temporary and non-temporary section would exceed `index_merge_size` bytes,
   * then Icing will instead attempt to sort and push all temporary data into its lexicographical
   * tree instead of merging it of the main and lite indices. For this reason, it is recommended
   * that `index_merge_size` not be set too low.
   *
   * <code>optional int32 index_merge_size = 4 [default = 1048576];</code>
   */
  private void clearIndexMergeSize() {
    bitField0_ = (bitField0_ & ~0x00000004);
    indexMergeSize_ = 1048576;
  }

  public static final int DOCUMENT_STORE_NAMESPACE_ID_FINGERPRINT_FIELD_NUMBER = 5;
  private boolean documentStoreNamespaceIdFingerprint_;
  /**
   * Whether or not the key into the DocumentStore should use a fingerprint of the namespace or
   * concatenates the namespace and uri.
   *
   * <code>optional bool document_store_namespace_id_fingerprint = 5 [default = false];</code>
   */
  @Override
  public boolean hasDocumentStoreNamespaceIdFingerprint() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * Whether or not the key into the DocumentStore should use a fingerprint of the namespace or
   * concatenates the namespace and uri.
   *
   * <code>optional bool document_store_namespace_id_fingerprint = 5 [default = false];</code>
   */
  @Override
  public boolean getDocumentStoreNamespaceIdFingerprint() {
    return documentStoreNamespaceIdFingerprint_;
  }
  /**
   * Whether or not the key into the DocumentStore should use a fingerprint of the namespace or
   * concatenates the namespace and uri.
   *
   * <code>optional bool document_store_namespace_id_fingerprint = 5 [default = false];</code>
   */
  private void setDocumentStoreNamespaceIdFingerprint(boolean value) {
    bitField0_ |= 0x00000008;
    documentStoreNamespaceIdFingerprint_ = value;
  }
  /**
   * Whether or not the key into the DocumentStore should use a fingerprint of the namespace or
   * concatenates the namespace and uri.
   *
   * <code>optional bool document_store_namespace_id_fingerprint = 5 [default = false];</code>
   */
  private void clearDocumentStoreNamespaceIdFingerprint() {
    bitField0_ = (bitField0_ & ~0x00000008);
    documentStoreNamespaceIdFingerprint_ = false;
  }

  public static final int OPTIMIZE_REBUILD_INDEX_THRESHOLD_FIELD_NUMBER = 6;
  private float optimizeRebuildIndexThreshold_;
  /**
   * Threshold determining if the index needs to be fully rebuilt during Optimize(). If the number
   * of invalid hits present in the Index is higher than this ratio, then the Index will be rebuilt
   * fully during Optimize(). This ratio represents a fraction. Valid values are within the range
   * [0,1]. Values outside of this range will be set to 0.
   *
   * <code>optional float optimize_rebuild_index_threshold = 6;</code>
   */
  @Override
  public boolean hasOptimizeRebuildIndexThreshold() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * Threshold determining if the index needs to be fully rebuilt during Optimize(). If the number
   * of invalid hits present in the Index is higher than this ratio, then the Index will be rebuilt
   * fully during Optimize(). This ratio represents a fraction. Valid values are within the range
   * [0,1]. Values outside of this range will be set to 0.
   *
   * <code>optional float optimize_rebuild_index_threshold = 6;</code>
   */
  @Override
  public float getOptimizeRebuildIndexThreshold() {
    return optimizeRebuildIndexThreshold_;
  }
  /**
   * Threshold determining if the index needs to be fully rebuilt during Optimize(). If the number
   * of invalid hits present in the Index is higher than this ratio, then the Index will be rebuilt
   * fully during Optimize(). This ratio represents a fraction. Valid values are within the range
   * [0,1]. Values outside of this range will be set to 0.
   *
   * <code>optional float optimize_rebuild_index_threshold = 6;</code>
   */
  private void setOptimizeRebuildIndexThreshold(float value) {
    bitField0_ |= 0x00000010;
    optimizeRebuildIndexThreshold_ = value;
  }
  /**
   * Threshold determining if the index needs to be fully rebuilt during Optimize(). If the number
   * of invalid hits present in the Index is higher than this ratio, then the Index will be rebuilt
   * fully during Optimize(). This ratio represents a fraction. Valid values are within the range
   * [0,1]. Values outside of this range will be set to 0.
   *
   * <code>optional float optimize_rebuild_index_threshold = 6;</code>
   */
  private void clearOptimizeRebuildIndexThreshold() {
    bitField0_ = (bitField0_ & ~0x00000010);
    optimizeRebuildIndexThreshold_ = 0F;
  }

  public static final int COMPRESSION_LEVEL_FIELD_NUMBER = 7;
  private int compressionLevel_ = 3;
  /**
   * Compression level determines the tradeoff between speed and document size. Valid levels are
   * between 0 and 9, inclusive. Levels 1-9 make a tradeoff between compressed size and compression
   * speed, with 1 giving the best speed and worst compression and 9 giving the best compression and
   * worst speed. Level 0 provides no compression with the least amount of CPU consumption. Values
   * outside of this range will be set to 3.
   *
   * <code>optional int32 compression_level = 7 [default = 3];</code>
   */
  @Override
  public boolean hasCompressionLevel() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * Compression level determines the tradeoff between speed and document size. Valid levels are
   * between 0 and 9, inclusive. Levels 1-9 make a tradeoff between compressed size and compression
   * speed, with 1 giving the best speed and worst compression and 9 giving the best compression and
   * worst speed. Level 0 provides no compression with the least amount of CPU consumption. Values
   * outside of this range will be set to 3.
   *
   * <code>optional int32 compression_level = 7 [default = 3];</code>
   */
  @Override
  public int getCompressionLevel() {
    return compressionLevel_;
  }
  /**
   * Compression level determines the tradeoff between speed and document size. Valid levels are
   * between 0 and 9, inclusive. Levels 1-9 make a tradeoff between compressed size and compression
   * speed, with 1 giving the best speed and worst compression and 9 giving the best compression and
   * worst speed. Level 0 provides no compression with the least amount of CPU consumption. Values
   * outside of this range will be set to 3.
   *
   * <code>optional int32 compression_level = 7 [default = 3];</code>
   */
  private void setCompressionLevel(int value) {
    bitField0_ |= 0x00000020;
    compressionLevel_ = value;
  }
  /**
   * Compression level determines the tradeoff between speed and document size. Valid levels are
   * between 0 and 9, inclusive. Levels 1-9 make a tradeoff between compressed size and compression
   * speed, with 1 giving the best speed and worst compression and 9 giving the best compression and
   * worst speed. Level 0 provides no compression with the least amount of CPU consumption. Values
   * outside of this range will be set to 3.
   *
   * <code>optional int32 compression_level = 7 [default = 3];</code>
   */
  private void clearCompressionLevel() {
    bitField0_ = (bitField0_ & ~0x00000020);
    compressionLevel_ = 3;
  }

  public static final int ALLOW_CIRCULAR_SCHEMA_DEFINITIONS_FIELD_NUMBER = 8;
  private boolean allowCircularSchemaDefinitions_;
  /**
   * Identifies if IcingSearchEngine will accept circular schema definitions. If new
   * SetSchemaRequests will add a circular definition, the SetSchema call will fail an
   * INVALID_ARGUMENT status code.
   *
   * <code>optional bool allow_circular_schema_definitions = 8 [default = false];</code>
   */
  @Override
  public boolean hasAllowCircularSchemaDefinitions() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * Identifies if IcingSearchEngine will accept circular schema definitions. If new
   * SetSchemaRequests will add a circular definition, the SetSchema call will fail an
   * INVALID_ARGUMENT status code.
   *
   * <code>optional bool allow_circular_schema_definitions = 8 [default = false];</code>
   */
  @Override
  public boolean getAllowCircularSchemaDefinitions() {
    return allowCircularSchemaDefinitions_;
  }
  /**
   * Identifies if IcingSearchEngine will accept circular schema definitions. If new
   * SetSchemaRequests will add a circular definition, the SetSchema call will fail an
   * INVALID_ARGUMENT status code.
   *
   * <code>optional bool allow_circular_schema_definitions = 8 [default = false];</code>
   */
  private void setAllowCircularSchemaDefinitions(boolean value) {
    bitField0_ |= 0x00000040;
    allowCircularSchemaDefinitions_ = value;
  }
  /**
   * Identifies if IcingSearchEngine will accept circular schema definitions. If new
   * SetSchemaRequests will add a circular definition, the SetSchema call will fail an
   * INVALID_ARGUMENT status code.
   *
   * <code>optional bool allow_circular_schema_definitions = 8 [default = false];</code>
   */
  private void clearAllowCircularSchemaDefinitions() {
    bitField0_ = (bitField0_ & ~0x00000040);
    allowCircularSchemaDefinitions_ = false;
  }

  public static final int PRE_MAPPING_FBV_FIELD_NUMBER = 9;
  private boolean preMappingFbv_;
  /**
   * Whether to pre-map filebacked vector into memory. User can disable this
   * if they don't want to pre-load vectors into memory.
   *
   * <code>optional bool pre_mapping_fbv = 9 [default = false];</code>
   */
  @Override
  public boolean hasPreMappingFbv() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * Whether to pre-map filebacked vector into memory. User can disable this
   * if they don't want to pre-load vectors into memory.
   *
   * <code>optional bool pre_mapping_fbv = 9 [default = false];</code>
   */
  @Override
  public boolean getPreMappingFbv() {
    return preMappingFbv_;
  }
  /**
   * Whether to pre-map filebacked vector into memory. User can disable this
   * if they don't want to pre-load vectors into memory.
   *
   * <code>optional bool pre_mapping_fbv = 9 [default = false];</code>
   */
  private void setPreMappingFbv(boolean value) {
    bitField0_ |= 0x00000080;
    preMappingFbv_ = value;
  }
  /**
   * Whether to pre-map filebacked vector into memory. User can disable this
   * if they don't want to pre-load vectors into memory.
   *
   * <code>optional bool pre_mapping_fbv = 9 [default = false];</code>
   */
  private void clearPreMappingFbv() {
    bitField0_ = (bitField0_ & ~0x00000080);
    preMappingFbv_ = false;
  }

  public static final int USE_PERSISTENT_HASH_MAP_FIELD_NUMBER = 10;
  private boolean usePersistentHashMap_;
  /**
   * Whether to build the integer index with persistent hash map or not.
   *
   * <code>optional bool use_persistent_hash_map = 10 [default = false];</code>
   */
  @Override
  public boolean hasUsePersistentHashMap() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * Whether to build the integer index with persistent hash map or not.
   *
   * <code>optional bool use_persistent_hash_map = 10 [default = false];</code>
   */
  @Override
  public boolean getUsePersistentHashMap() {
    return usePersistentHashMap_;
  }
  /**
   * Whether to build the integer index with persistent hash map or not.
   *
   * <code>optional bool use_persistent_hash_map = 10 [default = false];</code>
   */
  private void setUsePersistentHashMap(boolean value) {
    bitField0_ |= 0x00000100;
    usePersistentHashMap_ = value;
  }
  /**
   * Whether to build the integer index with persistent hash map or not.
   *
   * <code>optional bool use_persistent_hash_map = 10 [default = false];</code>
   */
  private void clearUsePersistentHashMap() {
    bitField0_ = (bitField0_ & ~0x00000100);
    usePersistentHashMap_ = false;
  }

  public static final int INTEGER_INDEX_BUCKET_SPLIT_THRESHOLD_FIELD_NUMBER = 11;
  private int integerIndexBucketSplitThreshold_ = 65536;
  /**
   * The threshold to trigger bucket splitting. Should be greater than
   * kMinNumBucketsToSplit, which is defined in integer-index.cc.
   *
   * <code>optional int32 integer_index_bucket_split_threshold = 11 [default = 65536];</code>
   */
  @Override
  public boolean hasIntegerIndexBucketSplitThreshold() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * The threshold to trigger bucket splitting. Should be greater than
   * kMinNumBucketsToSplit, which is defined in integer-index.cc.
   *
   * <code>optional int32 integer_index_bucket_split_threshold = 11 [default = 65536];</code>
   */
  @Override
  public int getIntegerIndexBucketSplitThreshold() {
    return integerIndexBucketSplitThreshold_;
  }
  /**
   * The threshold to trigger bucket splitting. Should be greater than
   * kMinNumBucketsToSplit, which is defined in integer-index.cc.
   *
   * <code>optional int32 integer_index_bucket_split_threshold = 11 [default = 65536];</code>
   */
  private void setIntegerIndexBucketSplitThreshold(int value) {
    bitField0_ |= 0x00000200;
    integerIndexBucketSplitThreshold_ = value;
  }
  /**
   * The threshold to trigger bucket splitting. Should be greater than
   * kMinNumBucketsToSplit, which is defined in integer-index.cc.
   *
   * <code>optional int32 integer_index_bucket_split_threshold = 11 [default = 65536];</code>
   */
  private void clearIntegerIndexBucketSplitThreshold() {
    bitField0_ = (bitField0_ & ~0x00000200);
    integerIndexBucketSplitThreshold_ = 65536;
  }

  public static final int LITE_INDEX_SORT_AT_INDEXING_FIELD_NUMBER = 12;
  private boolean liteIndexSortAtIndexing_;
  /**
   * Whether to proactively sort the lite index when it's 50 (or more) percent full when adding
   * hits, rather than waiting for the lite index to be full.
   *
   * <code>optional bool lite_index_sort_at_indexing = 12 [default = false];</code>
   */
  @Override
  public boolean hasLiteIndexSortAtIndexing() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * Whether to proactively sort the lite index when it's 50 (or more) percent full when adding
   * hits, rather than waiting for the lite index to be full.
   *
   * <code>optional bool lite_index_sort_at_indexing = 12 [default = false];</code>
   */
  @Override
  public boolean getLiteIndexSortAtIndexing() {
    return liteIndexSortAtIndexing_;
  }
  /**
   * Whether to proactively sort the lite index when it's 50 (or more) percent full when adding
   * hits, rather than waiting for the lite index to be full.
   *
   * <code>optional bool lite_index_sort_at_indexing = 12 [default = false];</code>
   */
  private void setLiteIndexSortAtIndexing(boolean value) {
    bitField0_ |= 0x00000400;
    liteIndexSortAtIndexing_ = value;
  }
  /**
   * Whether to proactively sort the lite index when it's 50 (or more) percent full when adding
   * hits, rather than waiting for the lite index to be full.
   *
   * <code>optional bool lite_index_sort_at_indexing = 12 [default = false];</code>
   */
  private void clearLiteIndexSortAtIndexing() {
    bitField0_ = (bitField0_ & ~0x00000400);
    liteIndexSortAtIndexing_ = false;
  }

  public static final int LITE_INDEX_SORT_SIZE_FIELD_NUMBER = 13;
  private int liteIndexSortSize_ = 8192;
  /**
   * If non-zero, specifies the size (as calculated by LiteIndex::ProtoDiskUsage()) that the
   * ProtoDataStore wal may reach before appended documents and hits are sorted. If zero, defaults
   * to half the size of index_merge_size.
   *
   * <code>optional int32 lite_index_sort_size = 13 [default = 8192];</code>
   */
  @Override
  public boolean hasLiteIndexSortSize() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * If non-zero, specifies the size (as calculated by LiteIndex::ProtoDiskUsage()) that the
   * ProtoDataStore wal may reach before appended documents and hits are sorted. If zero, defaults
   * to half the size of index_merge_size.
   *
   * <code>optional int32 lite_index_sort_size = 13 [default = 8192];</code>
   */
  @Override
  public int getLiteIndexSortSize() {
    return liteIndexSortSize_;
  }
  /**
   * If non-zero, specifies the size (as calculated by LiteIndex::ProtoDiskUsage()) that the
   * ProtoDataStore wal may reach before appended documents and hits are sorted. If zero, defaults
   * to half the size of index_merge_size.
   *
   * <code>optional int32 lite_index_sort_size = 13 [default = 8192];</code>
   */
  private void setLiteIndexSortSize(int value) {
    bitField0_ |= 0x00000800;
    liteIndexSortSize_ = value;
  }
  /**
   * If non-zero, specifies the size (as calculated by LiteIndex::ProtoDiskUsage()) that the
   * ProtoDataStore wal may reach before appended documents and hits are sorted. If zero, defaults
   * to half the size of index_merge_size.
   *
   * <code>optional int32 lite_index_sort_size = 13 [default = 8192];</code>
   */
  private void clearLiteIndexSortSize() {
    bitField0_ = (bitField0_ & ~0x00000800);
    liteIndexSortSize_ = 8192;
  }

  public static final int USE_NEW_QUALIFIED_ID_JOIN_INDEX_FIELD_NUMBER = 14;
  private boolean useNewQualifiedIdJoinIndex_;
  /**
   * Whether to use the newer implementation of the qualified id join index. Can not be disabled
   * once enabled.
   *
   * <code>optional bool use_new_qualified_id_join_index = 14 [default = false];</code>
   */
  @Override
  public boolean hasUseNewQualifiedIdJoinIndex() {
    return ((bitField0_ & 0x00001000) != 0);
  }
  /**
   * Whether to use the newer implementation of the qualified id join index. Can not be disabled
   * once enabled.
   *
   * <code>optional bool use_new_qualified_id_join_index = 14 [default = false];</code>
   */
  @Override
  public boolean getUseNewQualifiedIdJoinIndex() {
    return useNewQualifiedIdJoinIndex_;
  }
  /**
   * Whether to use the newer implementation of the qualified id join index. Can not be disabled
   * once enabled.
   *
   * <code>optional bool use_new_qualified_id_join_index = 14 [default = false];</code>
   */
  private void setUseNewQualifiedIdJoinIndex(boolean value) {
    bitField0_ |= 0x00001000;
    useNewQualifiedIdJoinIndex_ = value;
  }
  /**
   * Whether to use the newer implementation of the qualified id join index. Can not be disabled
   * once enabled.
   *
   * <code>optional bool use_new_qualified_id_join_index = 14 [default = false];</code>
   */
  private void clearUseNewQualifiedIdJoinIndex() {
    bitField0_ = (bitField0_ & ~0x00001000);
    useNewQualifiedIdJoinIndex_ = false;
  }

  public static final int BUILD_PROPERTY_EXISTENCE_METADATA_HITS_FIELD_NUMBER = 15;
  private boolean buildPropertyExistenceMetadataHits_;
  /**
   * Whether to build property-level metadata into the index, which enables hits filtering based on
   * document properties. Can not be disabled once enabled.
   *
   * <code>optional bool build_property_existence_metadata_hits = 15 [default = false];</code>
   */
  @Override
  public boolean hasBuildPropertyExistenceMetadataHits() {
    return ((bitField0_ & 0x00002000) != 0);
  }
  /**
   * Whether to build property-level metadata into the index, which enables hits filtering based on
   * document properties. Can not be disabled once enabled.
   *
   * <code>optional bool build_property_existence_metadata_hits = 15 [default = false];</code>
   */
  @Override
  public boolean getBuildPropertyExistenceMetadataHits() {
    return buildPropertyExistenceMetadataHits_;
  }
  /**
   * Whether to build property-level metadata into the index, which enables hits filtering based on
   * document properties. Can not be disabled once enabled.
   *
   * <code>optional bool build_property_existence_metadata_hits = 15 [default = false];</code>
   */
  private void setBuildPropertyExistenceMetadataHits(boolean value) {
    bitField0_ |= 0x00002000;
    buildPropertyExistenceMetadataHits_ = value;
  }
  /**
   * Whether to build property-level metadata into the index, which enables hits filtering based on
   * document properties. Can not be disabled once enabled.
   *
   * <code>optional bool build_property_existence_metadata_hits = 15 [default = false];</code>
   */
  private void clearBuildPropertyExistenceMetadataHits() {
    bitField0_ = (bitField0_ & ~0x00002000);
    buildPropertyExistenceMetadataHits_ = false;
  }

  public static final int ENABLE_BLOB_STORE_FIELD_NUMBER = 16;
  private boolean enableBlobStore_;
  /**
   * Whether to enable blob store features. If enable_blob_store is false, all blob APIs will fail
   * with UNIMPLEMENTED error. Once blobstore is enabled, it cannot be turned off.
   *
   * <code>optional bool enable_blob_store = 16 [default = false];</code>
   */
  @Override
  public boolean hasEnableBlobStore() {
    return ((bitField0_ & 0x00004000) != 0);
  }
  /**
   * Whether to enable blob store features. If enable_blob_store is false, all blob APIs will fail
   * with UNIMPLEMENTED error. Once blobstore is enabled, it cannot be turned off.
   *
   * <code>optional bool enable_blob_store = 16 [default = false];</code>
   */
  @Override
  public boolean getEnableBlobStore() {
    return enableBlobStore_;
  }
  /**
   * Whether to enable blob store features. If enable_blob_store is false, all blob APIs will fail
   * with UNIMPLEMENTED error. Once blobstore is enabled, it cannot be turned off.
   *
   * <code>optional bool enable_blob_store = 16 [default = false];</code>
   */
  private void setEnableBlobStore(boolean value) {
    bitField0_ |= 0x00004000;
    enableBlobStore_ = value;
  }
  /**
   * Whether to enable blob store features. If enable_blob_store is false, all blob APIs will fail
   * with UNIMPLEMENTED error. Once blobstore is enabled, it cannot be turned off.
   *
   * <code>optional bool enable_blob_store = 16 [default = false];</code>
   */
  private void clearEnableBlobStore() {
    bitField0_ = (bitField0_ & ~0x00004000);
    enableBlobStore_ = false;
  }

  public static final int ORPHAN_BLOB_TIME_TO_LIVE_MS_FIELD_NUMBER = 17;
  private long orphanBlobTimeToLiveMs_;
  /**
   * The amount of time that an orphan blob should live before being deleted during an optimize.
   * Default (0) is 30 days.
   *
   * <code>optional int64 orphan_blob_time_to_live_ms = 17 [default = 0];</code>
   */
  @Override
  public boolean hasOrphanBlobTimeToLiveMs() {
    return ((bitField0_ & 0x00008000) != 0);
  }
  /**
   * The amount of time that an orphan blob should live before being deleted during an optimize.
   * Default (0) is 30 days.
   *
   * <code>optional int64 orphan_blob_time_to_live_ms = 17 [default = 0];</code>
   */
  @Override
  public long getOrphanBlobTimeToLiveMs() {
    return orphanBlobTimeToLiveMs_;
  }
  /**
   * The amount of time that an orphan blob should live before being deleted during an optimize.
   * Default (0) is 30 days.
   *
   * <code>optional int64 orphan_blob_time_to_live_ms = 17 [default = 0];</code>
   */
  private void setOrphanBlobTimeToLiveMs(long value) {
    bitField0_ |= 0x00008000;
    orphanBlobTimeToLiveMs_ = value;
  }
  /**
   * The amount of time that an orphan blob should live before being deleted during an optimize.
   * Default (0) is 30 days.
   *
   * <code>optional int64 orphan_blob_time_to_live_ms = 17 [default = 0];</code>
   */
  private void clearOrphanBlobTimeToLiveMs() {
    bitField0_ = (bitField0_ & ~0x00008000);
    orphanBlobTimeToLiveMs_ = 0L;
  }

  public static final int ENABLE_SCHEMA_DATABASE_FIELD_NUMBER = 18;
  private boolean enableSchemaDatabase_;
  /**
   * Whether to enable schema database features. If enable_schema_database is false, all schema
   * database APIs will fail with UNIMPLEMENTED error.
   *
   * <code>optional bool enable_schema_database = 18 [default = false];</code>
   */
  @Override
  public boolean hasEnableSchemaDatabase() {
    return ((bitField0_ & 0x00010000) != 0);
  }
  /**
   * Whether to enable schema database features. If enable_schema_database is false, all schema
   * database APIs will fail with UNIMPLEMENTED error.
   *
   * <code>optional bool enable_schema_database = 18 [default = false];</code>
   */
  @Override
  public boolean getEnableSchemaDatabase() {
    return enableSchemaDatabase_;
  }
  /**
   * Whether to enable schema database features. If enable_schema_database is false, all schema
   * database APIs will fail with UNIMPLEMENTED error.
   *
   * <code>optional bool enable_schema_database = 18 [default = false];</code>
   */
  private void setEnableSchemaDatabase(boolean value) {
    bitField0_ |= 0x00010000;
    enableSchemaDatabase_ = value;
  }
  /**
   * Whether to enable schema database features. If enable_schema_database is false, all schema
   * database APIs will fail with UNIMPLEMENTED error.
   *
   * <code>optional bool enable_schema_database = 18 [default = false];</code>
   */
  private void clearEnableSchemaDatabase() {
    bitField0_ = (bitField0_ & ~0x00010000);
    enableSchemaDatabase_ = false;
  }

  public static final int ENABLE_EMBEDDING_INDEX_FIELD_NUMBER = 19;
  private boolean enableEmbeddingIndex_ = true;
  @Override
  public boolean hasEnableEmbeddingIndex() {
    return ((bitField0_ & 0x00020000) != 0);
  }
  @Override
  public boolean getEnableEmbeddingIndex() {
    return enableEmbeddingIndex_;
  }
  private void setEnableEmbeddingIndex(boolean value) {
    bitField0_ |= 0x00020000;
    enableEmbeddingIndex_ = value;
  }
  private void clearEnableEmbeddingIndex() {
    bitField0_ = (bitField0_ & ~0x00020000);
    enableEmbeddingIndex_ = true;
  }

  public static final int ENABLE_SCORABLE_PROPERTIES_FIELD_NUMBER = 21;
  private boolean enableScorableProperties_;
  /**
   * Whether to enable scorable properties system. If enable_scorable_properties is false, the
   * feature will be completely disabled. Users cannot read/write scorable properties in document
   * protos or SetSchemaRequests when this is set to false. Can not be enabled once this is
   * disabled.
   *
   * <code>optional bool enable_scorable_properties = 21 [default = false];</code>
   */
  @Override
  public boolean hasEnableScorableProperties() {
    return ((bitField0_ & 0x00040000) != 0);
  }
  /**
   * Whether to enable scorable properties system. If enable_scorable_properties is false, the
   * feature will be completely disabled. Users cannot read/write scorable properties in document
   * protos or SetSchemaRequests when this is set to false. Can not be enabled once this is
   * disabled.
   *
   * <code>optional bool enable_scorable_properties = 21 [default = false];</code>
   */
  @Override
  public boolean getEnableScorableProperties() {
    return enableScorableProperties_;
  }
  /**
   * Whether to enable scorable properties system. If enable_scorable_properties is false, the
   * feature will be completely disabled. Users cannot read/write scorable properties in document
   * protos or SetSchemaRequests when this is set to false. Can not be enabled once this is
   * disabled.
   *
   * <code>optional bool enable_scorable_properties = 21 [default = false];</code>
   */
  private void setEnableScorableProperties(boolean value) {
    bitField0_ |= 0x00040000;
    enableScorableProperties_ = value;
  }
  /**
   * Whether to enable scorable properties system. If enable_scorable_properties is false, the
   * feature will be completely disabled. Users cannot read/write scorable properties in document
   * protos or SetSchemaRequests when this is set to false. Can not be enabled once this is
   * disabled.
   *
   * <code>optional bool enable_scorable_properties = 21 [default = false];</code>
   */
  private void clearEnableScorableProperties() {
    bitField0_ = (bitField0_ & ~0x00040000);
    enableScorableProperties_ = false;
  }

  public static final int ENABLE_EMBEDDING_QUANTIZATION_FIELD_NUMBER = 22;
  private boolean enableEmbeddingQuantization_;
  /**
   * Whether to enable quantization for embeddings. If enable_embedding_quantization is false, then
   * all embeddings not marked as SEPARATE_INDEXING_LINKABLE will be unquantized. Embeddings that are
   * newly marked as SEPARATE_INDEXING_LINKABLE after opening index will also be unquantized.
   * SEPARATE_INDEXING embeddings and SEPARATE_INDEXING_LINKABLE embeddings marked during the
   * initial schema set are unaffected by this setting and will continue being quantized. Currently
   * does not affect index version.
   *
   * <code>optional bool enable_embedding_quantization = 22 [default = false];</code>
   */
  @Override
  public boolean hasEnableEmbeddingQuantization() {
    return ((bitField0_ & 0x00080000) != 0);
  }
  /**
   * Whether to enable quantization for embeddings. If enable_embedding_quantization is false, then
   * all embeddings not marked as SEPARATE_INDEXING_LINKABLE will be unquantized. Embeddings that are
   * newly marked as SEPARATE_INDEXING_LINKABLE after opening index will also be unquantized.
   * SEPARATE_INDEXING embeddings and SEPARATE_INDEXING_LINKABLE embeddings marked during the
   * initial schema set are unaffected by this setting and will continue being quantized. Currently
   * does not affect index version.
   *
   * <code>optional bool enable_embedding_quantization = 22 [default = false];</code>
   */
  @Override
  public boolean getEnableEmbeddingQuantization() {
    return enableEmbeddingQuantization_;
  }
  /**
   * Whether to enable quantization for embeddings. If enable_embedding_quantization is false, then
   * all embeddings not marked as SEPARATE_INDEXING_LINKABLE will be unquantized. Embeddings that are
   * newly marked as SEPARATE_INDEXING_LINKABLE after opening index will also be unquantized.
   * SEPARATE_INDEXING embeddings and SEPARATE_INDEXING_LINKABLE embeddings marked during the
   * initial schema set are unaffected by this setting and will continue being quantized. Currently
   * does not affect index version.
   *
   * <code>optional bool enable_embedding_quantization = 22 [default = false];</code>
   */
  private void setEnableEmbeddingQuantization(boolean value) {
    bitField0_ |= 0x00080000;
    enableEmbeddingQuantization_ = value;
  }
  /**
   * Whether to enable quantization for embeddings. If enable_embedding_quantization is false, then
   * all embeddings not marked as SEPARATE_INDEXING_LINKABLE will be unquantized. Embeddings that are
   * newly marked as SEPARATE_INDEXING_LINKABLE after opening index will also be unquantized.
   * SEPARATE_INDEXING embeddings and SEPARATE_INDEXING_LINKABLE embeddings marked during the
   * initial schema set are unaffected by this setting and will continue being quantized. Currently
   * does not affect index version.
   *
   * <code>optional bool enable_embedding_quantization = 22 [default = false];</code>
   */
  private void clearEnableEmbeddingQuantization() {
    bitField0_ = (bitField0_ & ~0x00080000);
    enableEmbeddingQuantization_ = false;
  }

  public static final int BLOB_STORE_COMPRESSION_LEVEL_FIELD_NUMBER = 23;
  private int blobStoreCompressionLevel_ = 3;
  /**
   * Blob store compression level determines the tradeoff between speed and blob size. This
   * parameter will only be applied to newly-written blobs. The default compression level for the
   * blob store is three. Valid values 1-9.
   *
   * <code>optional int32 blob_store_compression_level = 23 [default = 3];</code>
   */
  @Override
  public boolean hasBlobStoreCompressionLevel() {
    return ((bitField0_ & 0x00100000) != 0);
  }
  /**
   * Blob store compression level determines the tradeoff between speed and blob size. This
   * parameter will only be applied to newly-written blobs. The default compression level for the
   * blob store is three. Valid values 1-9.
   *
   * <code>optional int32 blob_store_compression_level = 23 [default = 3];</code>
   */
  @Override
  public int getBlobStoreCompressionLevel() {
    return blobStoreCompressionLevel_;
  }
  /**
   * Blob store compression level determines the tradeoff between speed and blob size. This
   * parameter will only be applied to newly-written blobs. The default compression level for the
   * blob store is three. Valid values 1-9.
   *
   * <code>optional int32 blob_store_compression_level = 23 [default = 3];</code>
   */
  private void setBlobStoreCompressionLevel(int value) {
    bitField0_ |= 0x00100000;
    blobStoreCompressionLevel_ = value;
  }
  /**
   * Blob store compression level determines the tradeoff between speed and blob size. This
   * parameter will only be applied to newly-written blobs. The default compression level for the
   * blob store is three. Valid values 1-9.
   *
   * <code>optional int32 blob_store_compression_level = 23 [default = 3];</code>
   */
  private void clearBlobStoreCompressionLevel() {
    bitField0_ = (bitField0_ & ~0x00100000);
    blobStoreCompressionLevel_ = 3;
  }

  public static final int ENABLE_REPEATED_FIELD_JOINS_FIELD_NUMBER = 24;
  private boolean enableRepeatedFieldJoins_;
  /**
   * Whether to enable joins by REPEATED property fields. Can not be disabled once enabled.
   *
   * <code>optional bool enable_repeated_field_joins = 24 [default = false];</code>
   */
  @Override
  public boolean hasEnableRepeatedFieldJoins() {
    return ((bitField0_ & 0x00200000) != 0);
  }
  /**
   * Whether to enable joins by REPEATED property fields. Can not be disabled once enabled.
   *
   * <code>optional bool enable_repeated_field_joins = 24 [default = false];</code>
   */
  @Override
  public boolean getEnableRepeatedFieldJoins() {
    return enableRepeatedFieldJoins_;
  }
  /**
   * Whether to enable joins by REPEATED property fields. Can not be disabled once enabled.
   *
   * <code>optional bool enable_repeated_field_joins = 24 [default = false];</code>
   */
  private void setEnableRepeatedFieldJoins(boolean value) {
    bitField0_ |= 0x00200000;
    enableRepeatedFieldJoins_ = value;
  }
  /**
   * Whether to enable joins by REPEATED property fields. Can not be disabled once enabled.
   *
   * <code>optional bool enable_repeated_field_joins = 24 [default = false];</code>
   */
  private void clearEnableRepeatedFieldJoins() {
    bitField0_ = (bitField0_ & ~0x00200000);
    enableRepeatedFieldJoins_ = false;
  }

  public static final int ENABLE_QUALIFIED_ID_JOIN_INDEX_V3_AND_DELETE_PROPAGATE_FROM_FIELD_NUMBER = 25;
  private boolean enableQualifiedIdJoinIndexV3AndDeletePropagateFrom_;
  /**
   * Whether to enable qualified id join index v3 when opening index for the first time. Can not be
   * disabled once enabled. Will also enable delete propagate from.
   *
   * <code>optional bool enable_qualified_id_join_index_v3_and_delete_propagate_from = 25 [default = false];</code>
   */
  @Override
  public boolean hasEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom() {
    return ((bitField0_ & 0x00400000) != 0);
  }
  /**
   * Whether to enable qualified id join index v3 when opening index for the first time. Can not be
   * disabled once enabled. Will also enable delete propagate from.
   *
   * <code>optional bool enable_qualified_id_join_index_v3_and_delete_propagate_from = 25 [default = false];</code>
   */
  @Override
  public boolean getEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom() {
    return enableQualifiedIdJoinIndexV3AndDeletePropagateFrom_;
  }
  /**
   * Whether to enable qualified id join index v3 when opening index for the first time. Can not be
   * disabled once enabled. Will also enable delete propagate from.
   *
   * <code>optional bool enable_qualified_id_join_index_v3_and_delete_propagate_from = 25 [default = false];</code>
   */
  private void setEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom(boolean value) {
    bitField0_ |= 0x00400000;
    enableQualifiedIdJoinIndexV3AndDeletePropagateFrom_ = value;
  }
  /**
   * Whether to enable qualified id join index v3 when opening index for the first time. Can not be
   * disabled once enabled. Will also enable delete propagate from.
   *
   * <code>optional bool enable_qualified_id_join_index_v3_and_delete_propagate_from = 25 [default = false];</code>
   */
  private void clearEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom() {
    bitField0_ = (bitField0_ & ~0x00400000);
    enableQualifiedIdJoinIndexV3AndDeletePropagateFrom_ = false;
  }

  public static final int ICU_DATA_FILE_ABSOLUTE_PATH_FIELD_NUMBER = 26;
  private String icuDataFileAbsolutePath_ = "";
  /**
   * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
   * callers must have previously opened this file! We do not open this file here. This
   * absolute path will be used to verify the sanity of every ICU data file access made in icing.
   * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
   * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
   * a mismatch will trigger ICING_LOG(FATAL) to fail.
   *
   * <code>optional string icu_data_file_absolute_path = 26;</code>
   */
  @Override
  public boolean hasIcuDataFileAbsolutePath() {
    return ((bitField0_ & 0x00800000) != 0);
  }
  /**
   * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
   * callers must have previously opened this file! We do not open this file here. This
   * absolute path will be used to verify the sanity of every ICU data file access made in icing.
   * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
   * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
   * a mismatch will trigger ICING_LOG(FATAL) to fail.
   *
   * <code>optional string icu_data_file_absolute_path = 26;</code>
   */
  @Override
  public String getIcuDataFileAbsolutePath() {
    return icuDataFileAbsolutePath_;
  }
  /**
   * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
   * callers must have previously opened this file! We do not open this file here. This
   * absolute path will be used to verify the sanity of every ICU data file access made in icing.
   * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
   * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
   * a mismatch will trigger ICING_LOG(FATAL) to fail.
   *
   * <code>optional string icu_data_file_absolute_path = 26;</code>
   */
  @Override
  public com.google.android.icing.protobuf.ByteString getIcuDataFileAbsolutePathBytes() {
    return com.google.android.icing.protobuf.ByteString.copyFromUtf8(icuDataFileAbsolutePath_);
  }
  /**
   * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
   * callers must have previously opened this file! We do not open this file here. This
   * absolute path will be used to verify the sanity of every ICU data file access made in icing.
   * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
   * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
   * a mismatch will trigger ICING_LOG(FATAL) to fail.
   *
   * <code>optional string icu_data_file_absolute_path = 26;</code>
   */
  private void setIcuDataFileAbsolutePath(
      String value) {
    value.getClass();
  bitField0_ |= 0x00800000;
    icuDataFileAbsolutePath_ = value;
  }
  /**
   * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
   * callers must have previously opened this file! We do not open this file here. This
   * absolute path will be used to verify the sanity of every ICU data file access made in icing.
   * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
   * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
   * a mismatch will trigger ICING_LOG(FATAL) to fail.
   *
   * <code>optional string icu_data_file_absolute_path = 26;</code>
   */
  private void clearIcuDataFileAbsolutePath() {
    bitField0_ = (bitField0_ & ~0x00800000);
    icuDataFileAbsolutePath_ = getDefaultInstance().getIcuDataFileAbsolutePath();
  }
  /**
   * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
   * callers must have previously opened this file! We do not open this file here. This
   * absolute path will be used to verify the sanity of every ICU data file access made in icing.
   * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
   * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
   * a mismatch will trigger ICING_LOG(FATAL) to fail.
   *
   * <code>optional string icu_data_file_absolute_path = 26;</code>
   */
  private void setIcuDataFileAbsolutePathBytes(
      com.google.android.icing.protobuf.ByteString value) {
    icuDataFileAbsolutePath_ = value.toStringUtf8();
    bitField0_ |= 0x00800000;
  }

  public static final int ENABLE_EMBEDDING_BACKUP_GENERATION_FIELD_NUMBER = 27;
  private boolean enableEmbeddingBackupGeneration_;
  /**
   * When set to true, embedding information will be backed up during the auto optimize process.
   * Optional.
   *
   * <code>optional bool enable_embedding_backup_generation = 27 [default = false];</code>
   */
  @Override
  public boolean hasEnableEmbeddingBackupGeneration() {
    return ((bitField0_ & 0x01000000) != 0);
  }
  /**
   * When set to true, embedding information will be backed up during the auto optimize process.
   * Optional.
   *
   * <code>optional bool enable_embedding_backup_generation = 27 [default = false];</code>
   */
  @Override
  public boolean getEnableEmbeddingBackupGeneration() {
    return enableEmbeddingBackupGeneration_;
  }
  /**
   * When set to true, embedding information will be backed up during the auto optimize process.
   * Optional.
   *
   * <code>optional bool enable_embedding_backup_generation = 27 [default = false];</code>
   */
  private void setEnableEmbeddingBackupGeneration(boolean value) {
    bitField0_ |= 0x01000000;
    enableEmbeddingBackupGeneration_ = value;
  }
  /**
   * When set to true, embedding information will be backed up during the auto optimize process.
   * Optional.
   *
   * <code>optional bool enable_embedding_backup_generation = 27 [default = false];</code>
   */
  private void clearEnableEmbeddingBackupGeneration() {
    bitField0_ = (bitField0_ & ~0x01000000);
    enableEmbeddingBackupGeneration_ = false;
  }

  public static final int CALCULATE_TIME_SINCE_LAST_ATTEMPTED_OPTIMIZE_FIELD_NUMBER = 28;
  private boolean calculateTimeSinceLastAttemptedOptimize_;
  /**
   * <code>optional bool calculate_time_since_last_attempted_optimize = 28 [default = false];</code>
   */
  @Override
  public boolean hasCalculateTimeSinceLastAttemptedOptimize() {
    return ((bitField0_ & 0x02000000) != 0);
  }
  /**
   * <code>optional bool calculate_time_since_last_attempted_optimize = 28 [default = false];</code>
   */
  @Override
  public boolean getCalculateTimeSinceLastAttemptedOptimize() {
    return calculateTimeSinceLastAttemptedOptimize_;
  }
  /**
   * <code>optional bool calculate_time_since_last_attempted_optimize = 28 [default = false];</code>
   */
  private void setCalculateTimeSinceLastAttemptedOptimize(boolean value) {
    bitField0_ |= 0x02000000;
    calculateTimeSinceLastAttemptedOptimize_ = value;
  }
  /**
   * <code>optional bool calculate_time_since_last_attempted_optimize = 28 [default = false];</code>
   */
  private void clearCalculateTimeSinceLastAttemptedOptimize() {
    bitField0_ = (bitField0_ & ~0x02000000);
    calculateTimeSinceLastAttemptedOptimize_ = false;
  }

  public static final int ENABLE_QUALIFIED_ID_JOIN_INDEX_V3_FIELD_NUMBER = 29;
  private boolean enableQualifiedIdJoinIndexV3_;
  /**
   * <code>optional bool enable_qualified_id_join_index_v3 = 29 [default = false];</code>
   */
  @Override
  public boolean hasEnableQualifiedIdJoinIndexV3() {
    return ((bitField0_ & 0x04000000) != 0);
  }
  /**
   * <code>optional bool enable_qualified_id_join_index_v3 = 29 [default = false];</code>
   */
  @Override
  public boolean getEnableQualifiedIdJoinIndexV3() {
    return enableQualifiedIdJoinIndexV3_;
  }
  /**
   * <code>optional bool enable_qualified_id_join_index_v3 = 29 [default = false];</code>
   */
  private void setEnableQualifiedIdJoinIndexV3(boolean value) {
    bitField0_ |= 0x04000000;
    enableQualifiedIdJoinIndexV3_ = value;
  }
  /**
   * <code>optional bool enable_qualified_id_join_index_v3 = 29 [default = false];</code>
   */
  private void clearEnableQualifiedIdJoinIndexV3() {
    bitField0_ = (bitField0_ & ~0x04000000);
    enableQualifiedIdJoinIndexV3_ = false;
  }

  public static final int ENABLE_DELETE_PROPAGATION_FROM_FIELD_NUMBER = 30;
  private boolean enableDeletePropagationFrom_;
  @Override
  public boolean hasEnableDeletePropagationFrom() {
    return ((bitField0_ & 0x08000000) != 0);
  }
  @Override
  public boolean getEnableDeletePropagationFrom() {
    return enableDeletePropagationFrom_;
  }
  private void setEnableDeletePropagationFrom(boolean value) {
    bitField0_ |= 0x08000000;
    enableDeletePropagationFrom_ = value;
  }
  private void clearEnableDeletePropagationFrom() {
    bitField0_ = (bitField0_ & ~0x08000000);
    enableDeletePropagationFrom_ = false;
  }

  public static final int ENABLE_SOFT_INDEX_RESTORATION_FIELD_NUMBER = 31;
  private boolean enableSoftIndexRestoration_;
  /**
   * <code>optional bool enable_soft_index_restoration = 31 [default = false];</code>
   */
  @Override
  public boolean hasEnableSoftIndexRestoration() {
    return ((bitField0_ & 0x10000000) != 0);
  }
  /**
   * <code>optional bool enable_soft_index_restoration = 31 [default = false];</code>
   */
  @Override
  public boolean getEnableSoftIndexRestoration() {
    return enableSoftIndexRestoration_;
  }
  /**
   * <code>optional bool enable_soft_index_restoration = 31 [default = false];</code>
   */
  private void setEnableSoftIndexRestoration(boolean value) {
    bitField0_ |= 0x10000000;
    enableSoftIndexRestoration_ = value;
  }
  /**
   * <code>optional bool enable_soft_index_restoration = 31 [default = false];</code>
   */
  private void clearEnableSoftIndexRestoration() {
    bitField0_ = (bitField0_ & ~0x10000000);
    enableSoftIndexRestoration_ = false;
  }

  public static final int ENABLE_MARKER_FILE_FOR_OPTIMIZE_FIELD_NUMBER = 32;
  private boolean enableMarkerFileForOptimize_;
  /**
   * Whether to enable marker file for optimize.
   *
   * <code>optional bool enable_marker_file_for_optimize = 32 [default = false];</code>
   */
  @Override
  public boolean hasEnableMarkerFileForOptimize() {
    return ((bitField0_ & 0x20000000) != 0);
  }
  /**
   * Whether to enable marker file for optimize.
   *
   * <code>optional bool enable_marker_file_for_optimize = 32 [default = false];</code>
   */
  @Override
  public boolean getEnableMarkerFileForOptimize() {
    return enableMarkerFileForOptimize_;
  }
  /**
   * Whether to enable marker file for optimize.
   *
   * <code>optional bool enable_marker_file_for_optimize = 32 [default = false];</code>
   */
  private void setEnableMarkerFileForOptimize(boolean value) {
    bitField0_ |= 0x20000000;
    enableMarkerFileForOptimize_ = value;
  }
  /**
   * Whether to enable marker file for optimize.
   *
   * <code>optional bool enable_marker_file_for_optimize = 32 [default = false];</code>
   */
  private void clearEnableMarkerFileForOptimize() {
    bitField0_ = (bitField0_ & ~0x20000000);
    enableMarkerFileForOptimize_ = false;
  }

  public static final int MANAGE_BLOB_FILES_FIELD_NUMBER = 33;
  private boolean manageBlobFiles_ = true;
  /**
   * Whether to enable managing blob file placement and handles. If this option is set to true then
   * BlobProto.file_name field will not return any path.
   *
   * <code>optional bool manage_blob_files = 33 [default = true];</code>
   */
  @Override
  public boolean hasManageBlobFiles() {
    return ((bitField0_ & 0x40000000) != 0);
  }
  /**
   * Whether to enable managing blob file placement and handles. If this option is set to true then
   * BlobProto.file_name field will not return any path.
   *
   * <code>optional bool manage_blob_files = 33 [default = true];</code>
   */
  @Override
  public boolean getManageBlobFiles() {
    return manageBlobFiles_;
  }
  /**
   * Whether to enable managing blob file placement and handles. If this option is set to true then
   * BlobProto.file_name field will not return any path.
   *
   * <code>optional bool manage_blob_files = 33 [default = true];</code>
   */
  private void setManageBlobFiles(boolean value) {
    bitField0_ |= 0x40000000;
    manageBlobFiles_ = value;
  }
  /**
   * Whether to enable managing blob file placement and handles. If this option is set to true then
   * BlobProto.file_name field will not return any path.
   *
   * <code>optional bool manage_blob_files = 33 [default = true];</code>
   */
  private void clearManageBlobFiles() {
    bitField0_ = (bitField0_ & ~0x40000000);
    manageBlobFiles_ = true;
  }

  public static final int RELEASE_BACKUP_SCHEMA_FILE_IF_OVERLAY_PRESENT_FIELD_NUMBER = 34;
  private boolean releaseBackupSchemaFileIfOverlayPresent_;
  /**
   * Whether to release backup schema file if overlay present after read and inject backup schema.
   * If this option is set to true then old backup schema file will be deleted if schema overlay is
   * present. Rollback will no longer be possible after the delete operation because the backup
   * schema file will not be written.
   *
   * <code>optional bool release_backup_schema_file_if_overlay_present = 34 [default = false];</code>
   */
  @Override
  public boolean hasReleaseBackupSchemaFileIfOverlayPresent() {
    return ((bitField0_ & 0x80000000) != 0);
  }
  /**
   * Whether to release backup schema file if overlay present after read and inject backup schema.
   * If this option is set to true then old backup schema file will be deleted if schema overlay is
   * present. Rollback will no longer be possible after the delete operation because the backup
   * schema file will not be written.
   *
   * <code>optional bool release_backup_schema_file_if_overlay_present = 34 [default = false];</code>
   */
  @Override
  public boolean getReleaseBackupSchemaFileIfOverlayPresent() {
    return releaseBackupSchemaFileIfOverlayPresent_;
  }
  /**
   * Whether to release backup schema file if overlay present after read and inject backup schema.
   * If this option is set to true then old backup schema file will be deleted if schema overlay is
   * present. Rollback will no longer be possible after the delete operation because the backup
   * schema file will not be written.
   *
   * <code>optional bool release_backup_schema_file_if_overlay_present = 34 [default = false];</code>
   */
  private void setReleaseBackupSchemaFileIfOverlayPresent(boolean value) {
    bitField0_ |= 0x80000000;
    releaseBackupSchemaFileIfOverlayPresent_ = value;
  }
  /**
   * Whether to release backup schema file if overlay present after read and inject backup schema.
   * If this option is set to true then old backup schema file will be deleted if schema overlay is
   * present. Rollback will no longer be possible after the delete operation because the backup
   * schema file will not be written.
   *
   * <code>optional bool release_backup_schema_file_if_overlay_present = 34 [default = false];</code>
   */
  private void clearReleaseBackupSchemaFileIfOverlayPresent() {
    bitField0_ = (bitField0_ & ~0x80000000);
    releaseBackupSchemaFileIfOverlayPresent_ = false;
  }

  public static IcingSearchEngineOptions parseFrom(java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IcingSearchEngineOptions parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IcingSearchEngineOptions parseFrom(com.google.android.icing.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IcingSearchEngineOptions parseFrom(
      com.google.android.icing.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IcingSearchEngineOptions parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IcingSearchEngineOptions parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IcingSearchEngineOptions parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static IcingSearchEngineOptions parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IcingSearchEngineOptions parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IcingSearchEngineOptions parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IcingSearchEngineOptions parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static IcingSearchEngineOptions parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IcingSearchEngineOptions prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Next tag: 35
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        IcingSearchEngineOptions, Builder> implements
      IcingSearchEngineOptionsOrBuilder {
    // Construct using com.google.android.icing.proto.IcingSearchEngineOptions.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * The directory to store data for Icing. Previously set data will be read. Required.
     *
     * <code>optional string base_dir = 1;</code>
     */
    @Override
    public boolean hasBaseDir() {
      return instance.hasBaseDir();
    }
    /**
     * The directory to store data for Icing. Previously set data will be read. Required.
     *
     * <code>optional string base_dir = 1;</code>
     */
    @Override
    public String getBaseDir() {
      return instance.getBaseDir();
    }
    /**
     * The directory to store data for Icing. Previously set data will be read. Required.
     *
     * <code>optional string base_dir = 1;</code>
     */
    @Override
    public com.google.android.icing.protobuf.ByteString getBaseDirBytes() {
      return instance.getBaseDirBytes();
    }
    /**
     * The directory to store data for Icing. Previously set data will be read. Required.
     *
     * <code>optional string base_dir = 1;</code>
     */
    public Builder setBaseDir(
        String value) {
      copyOnWrite();
      instance.setBaseDir(value);
      return this;
    }
    /**
     * The directory to store data for Icing. Previously set data will be read. Required.
     *
     * <code>optional string base_dir = 1;</code>
     */
    public Builder clearBaseDir() {
      copyOnWrite();
      instance.clearBaseDir();
      return this;
    }
    /**
     * The directory to store data for Icing. Previously set data will be read. Required.
     *
     * <code>optional string base_dir = 1;</code>
     */
    public Builder setBaseDirBytes(
        com.google.android.icing.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBaseDirBytes(value);
      return this;
    }

    /**
     * Max number of bytes that a single token (individual term) can grow to. Tokens that exceed this
     * length will be truncated, but the document that contain them will still be present and
     * searchable (by the prefix of that token).
     *
     * <code>optional int32 max_token_length = 3 [default = 30];</code>
     */
    @Override
    public boolean hasMaxTokenLength() {
      return instance.hasMaxTokenLength();
    }
    /**
     * Max number of bytes that a single token (individual term) can grow to. Tokens that exceed this
     * length will be truncated, but the document that contain them will still be present and
     * searchable (by the prefix of that token).
     *
     * <code>optional int32 max_token_length = 3 [default = 30];</code>
     */
    @Override
    public int getMaxTokenLength() {
      return instance.getMaxTokenLength();
    }
    /**
     * Max number of bytes that a single token (individual term) can grow to. Tokens that exceed this
     * length will be truncated, but the document that contain them will still be present and
     * searchable (by the prefix of that token).
     *
     * <code>optional int32 max_token_length = 3 [default = 30];</code>
     */
    public Builder setMaxTokenLength(int value) {
      copyOnWrite();
      instance.setMaxTokenLength(value);
      return this;
    }
    /**
     * Max number of bytes that a single token (individual term) can grow to. Tokens that exceed this
     * length will be truncated, but the document that contain them will still be present and
     * searchable (by the prefix of that token).
     *
     * <code>optional int32 max_token_length = 3 [default = 30];</code>
     */
    public Builder clearMaxTokenLength() {
      copyOnWrite();
      instance.clearMaxTokenLength();
      return this;
    }

    /**
     * Whenever data is persisted to disk, Icing will attempt to merge all the temporary data into the
     * main section of its index. If there are already `index_merge_size` bytes of non-temporary data
     * or if the sum of the temporary and non-temporary section would exceed `index_merge_size` bytes,
     * then Icing will instead attempt to sort and push all temporary data into its lexicographical
     * tree instead of merging it of the main and lite indices. For this reason, it is recommended
     * that `index_merge_size` not be set too low.
     *
     * <code>optional int32 index_merge_size = 4 [default = 1048576];</code>
     */
    @Override
    public boolean hasIndexMergeSize() {
      return instance.hasIndexMergeSize();
    }
    /**
     * Whenever data is persisted to disk, Icing will attempt to merge all the temporary data into the
     * main section of its index. If there are already `index_merge_size` bytes of non-temporary data
     * or if the sum of the temporary and non-temporary section would exceed `index_merge_size` bytes,
     * then Icing will instead attempt to sort and push all temporary data into its lexicographical
     * tree instead of merging it of the main and lite indices. For this reason, it is recommended
     * that `index_merge_size` not be set too low.
     *
     * <code>optional int32 index_merge_size = 4 [default = 1048576];</code>
     */
    @Override
    public int getIndexMergeSize() {
      return instance.getIndexMergeSize();
    }
    /**
     * Whenever data is persisted to disk, Icing will attempt to merge all the temporary data into the
     * main section of its index. If there are already `index_merge_size` bytes of non-temporary data
     * or if the sum of the temporary and non-temporary section would exceed `index_merge_size` bytes,
     * then Icing will instead attempt to sort and push all temporary data into its lexicographical
     * tree instead of merging it of the main and lite indices. For this reason, it is recommended
     * that `index_merge_size` not be set too low.
     *
     * <code>optional int32 index_merge_size = 4 [default = 1048576];</code>
     */
    public Builder setIndexMergeSize(int value) {
      copyOnWrite();
      instance.setIndexMergeSize(value);
      return this;
    }
    /**
     * Whenever data is persisted to disk, Icing will attempt to merge all the temporary data into the
     * main section of its index. If there are already `index_merge_size` bytes of non-temporary data
     * or if the sum of the temporary and non-temporary section would exceed `index_merge_size` bytes,
     * then Icing will instead attempt to sort and push all temporary data into its lexicographical
     * tree instead of merging it of the main and lite indices. For this reason, it is recommended
     * that `index_merge_size` not be set too low.
     *
     * <code>optional int32 index_merge_size = 4 [default = 1048576];</code>
     */
    public Builder clearIndexMergeSize() {
      copyOnWrite();
      instance.clearIndexMergeSize();
      return this;
    }

    /**
     * Whether or not the key into the DocumentStore should use a fingerprint of the namespace or
     * concatenates the namespace and uri.
     *
     * <code>optional bool document_store_namespace_id_fingerprint = 5 [default = false];</code>
     */
    @Override
    public boolean hasDocumentStoreNamespaceIdFingerprint() {
      return instance.hasDocumentStoreNamespaceIdFingerprint();
    }
    /**
     * Whether or not the key into the DocumentStore should use a fingerprint of the namespace or
     * concatenates the namespace and uri.
     *
     * <code>optional bool document_store_namespace_id_fingerprint = 5 [default = false];</code>
     */
    @Override
    public boolean getDocumentStoreNamespaceIdFingerprint() {
      return instance.getDocumentStoreNamespaceIdFingerprint();
    }
    /**
     * Whether or not the key into the DocumentStore should use a fingerprint of the namespace or
     * concatenates the namespace and uri.
     *
     * <code>optional bool document_store_namespace_id_fingerprint = 5 [default = false];</code>
     */
    public Builder setDocumentStoreNamespaceIdFingerprint(boolean value) {
      copyOnWrite();
      instance.setDocumentStoreNamespaceIdFingerprint(value);
      return this;
    }
    /**
     * Whether or not the key into the DocumentStore should use a fingerprint of the namespace or
     * concatenates the namespace and uri.
     *
     * <code>optional bool document_store_namespace_id_fingerprint = 5 [default = false];</code>
     */
    public Builder clearDocumentStoreNamespaceIdFingerprint() {
      copyOnWrite();
      instance.clearDocumentStoreNamespaceIdFingerprint();
      return this;
    }

    /**
     * Threshold determining if the index needs to be fully rebuilt during Optimize(). If the number
     * of invalid hits present in the Index is higher than this ratio, then the Index will be rebuilt
     * fully during Optimize(). This ratio represents a fraction. Valid values are within the range
     * [0,1]. Values outside of this range will be set to 0.
     *
     * <code>optional float optimize_rebuild_index_threshold = 6;</code>
     */
    @Override
    public boolean hasOptimizeRebuildIndexThreshold() {
      return instance.hasOptimizeRebuildIndexThreshold();
    }
    /**
     * Threshold determining if the index needs to be fully rebuilt during Optimize(). If the number
     * of invalid hits present in the Index is higher than this ratio, then the Index will be rebuilt
     * fully during Optimize(). This ratio represents a fraction. Valid values are within the range
     * [0,1]. Values outside of this range will be set to 0.
     *
     * <code>optional float optimize_rebuild_index_threshold = 6;</code>
     */
    @Override
    public float getOptimizeRebuildIndexThreshold() {
      return instance.getOptimizeRebuildIndexThreshold();
    }
    /**
     * Threshold determining if the index needs to be fully rebuilt during Optimize(). If the number
     * of invalid hits present in the Index is higher than this ratio, then the Index will be rebuilt
     * fully during Optimize(). This ratio represents a fraction. Valid values are within the range
     * [0,1]. Values outside of this range will be set to 0.
     *
     * <code>optional float optimize_rebuild_index_threshold = 6;</code>
     */
    public Builder setOptimizeRebuildIndexThreshold(float value) {
      copyOnWrite();
      instance.setOptimizeRebuildIndexThreshold(value);
      return this;
    }
    /**
     * Threshold determining if the index needs to be fully rebuilt during Optimize(). If the number
     * of invalid hits present in the Index is higher than this ratio, then the Index will be rebuilt
     * fully during Optimize(). This ratio represents a fraction. Valid values are within the range
     * [0,1]. Values outside of this range will be set to 0.
     *
     * <code>optional float optimize_rebuild_index_threshold = 6;</code>
     */
    public Builder clearOptimizeRebuildIndexThreshold() {
      copyOnWrite();
      instance.clearOptimizeRebuildIndexThreshold();
      return this;
    }

    /**
     * Compression level determines the tradeoff between speed and document size. Valid levels are
     * between 0 and 9, inclusive. Levels 1-9 make a tradeoff between compressed size and compression
     * speed, with 1 giving the best speed and worst compression and 9 giving the best compression and
     * worst speed. Level 0 provides no compression with the least amount of CPU consumption. Values
     * outside of this range will be set to 3.
     *
     * <code>optional int32 compression_level = 7 [default = 3];</code>
     */
    @Override
    public boolean hasCompressionLevel() {
      return instance.hasCompressionLevel();
    }
    /**
     * Compression level determines the tradeoff between speed and document size. Valid levels are
     * between 0 and 9, inclusive. Levels 1-9 make a tradeoff between compressed size and compression
     * speed, with 1 giving the best speed and worst compression and 9 giving the best compression and
     * worst speed. Level 0 provides no compression with the least amount of CPU consumption. Values
     * outside of this range will be set to 3.
     *
     * <code>optional int32 compression_level = 7 [default = 3];</code>
     */
    @Override
    public int getCompressionLevel() {
      return instance.getCompressionLevel();
    }
    /**
     * Compression level determines the tradeoff between speed and document size. Valid levels are
     * between 0 and 9, inclusive. Levels 1-9 make a tradeoff between compressed size and compression
     * speed, with 1 giving the best speed and worst compression and 9 giving the best compression and
     * worst speed. Level 0 provides no compression with the least amount of CPU consumption. Values
     * outside of this range will be set to 3.
     *
     * <code>optional int32 compression_level = 7 [default = 3];</code>
     */
    public Builder setCompressionLevel(int value) {
      copyOnWrite();
      instance.setCompressionLevel(value);
      return this;
    }
    /**
     * Compression level determines the tradeoff between speed and document size. Valid levels are
     * between 0 and 9, inclusive. Levels 1-9 make a tradeoff between compressed size and compression
     * speed, with 1 giving the best speed and worst compression and 9 giving the best compression and
     * worst speed. Level 0 provides no compression with the least amount of CPU consumption. Values
     * outside of this range will be set to 3.
     *
     * <code>optional int32 compression_level = 7 [default = 3];</code>
     */
    public Builder clearCompressionLevel() {
      copyOnWrite();
      instance.clearCompressionLevel();
      return this;
    }

    /**
     * Identifies if IcingSearchEngine will accept circular schema definitions. If new
     * SetSchemaRequests will add a circular definition, the SetSchema call will fail an
     * INVALID_ARGUMENT status code.
     *
     * <code>optional bool allow_circular_schema_definitions = 8 [default = false];</code>
     */
    @Override
    public boolean hasAllowCircularSchemaDefinitions() {
      return instance.hasAllowCircularSchemaDefinitions();
    }
    /**
     * Identifies if IcingSearchEngine will accept circular schema definitions. If new
     * SetSchemaRequests will add a circular definition, the SetSchema call will fail an
     * INVALID_ARGUMENT status code.
     *
     * <code>optional bool allow_circular_schema_definitions = 8 [default = false];</code>
     */
    @Override
    public boolean getAllowCircularSchemaDefinitions() {
      return instance.getAllowCircularSchemaDefinitions();
    }
    /**
     * Identifies if IcingSearchEngine will accept circular schema definitions. If new
     * SetSchemaRequests will add a circular definition, the SetSchema call will fail an
     * INVALID_ARGUMENT status code.
     *
     * <code>optional bool allow_circular_schema_definitions = 8 [default = false];</code>
     */
    public Builder setAllowCircularSchemaDefinitions(boolean value) {
      copyOnWrite();
      instance.setAllowCircularSchemaDefinitions(value);
      return this;
    }
    /**
     * Identifies if IcingSearchEngine will accept circular schema definitions. If new
     * SetSchemaRequests will add a circular definition, the SetSchema call will fail an
     * INVALID_ARGUMENT status code.
     *
     * <code>optional bool allow_circular_schema_definitions = 8 [default = false];</code>
     */
    public Builder clearAllowCircularSchemaDefinitions() {
      copyOnWrite();
      instance.clearAllowCircularSchemaDefinitions();
      return this;
    }

    /**
     * Whether to pre-map filebacked vector into memory. User can disable this
     * if they don't want to pre-load vectors into memory.
     *
     * <code>optional bool pre_mapping_fbv = 9 [default = false];</code>
     */
    @Override
    public boolean hasPreMappingFbv() {
      return instance.hasPreMappingFbv();
    }
    /**
     * Whether to pre-map filebacked vector into memory. User can disable this
     * if they don't want to pre-load vectors into memory.
     *
     * <code>optional bool pre_mapping_fbv = 9 [default = false];</code>
     */
    @Override
    public boolean getPreMappingFbv() {
      return instance.getPreMappingFbv();
    }
    /**
     * Whether to pre-map filebacked vector into memory. User can disable this
     * if they don't want to pre-load vectors into memory.
     *
     * <code>optional bool pre_mapping_fbv = 9 [default = false];</code>
     */
    public Builder setPreMappingFbv(boolean value) {
      copyOnWrite();
      instance.setPreMappingFbv(value);
      return this;
    }
    /**
     * Whether to pre-map filebacked vector into memory. User can disable this
     * if they don't want to pre-load vectors into memory.
     *
     * <code>optional bool pre_mapping_fbv = 9 [default = false];</code>
     */
    public Builder clearPreMappingFbv() {
      copyOnWrite();
      instance.clearPreMappingFbv();
      return this;
    }

    /**
     * Whether to build the integer index with persistent hash map or not.
     *
     * <code>optional bool use_persistent_hash_map = 10 [default = false];</code>
     */
    @Override
    public boolean hasUsePersistentHashMap() {
      return instance.hasUsePersistentHashMap();
    }
    /**
     * Whether to build the integer index with persistent hash map or not.
     *
     * <code>optional bool use_persistent_hash_map = 10 [default = false];</code>
     */
    @Override
    public boolean getUsePersistentHashMap() {
      return instance.getUsePersistentHashMap();
    }
    /**
     * Whether to build the integer index with persistent hash map or not.
     *
     * <code>optional bool use_persistent_hash_map = 10 [default = false];</code>
     */
    public Builder setUsePersistentHashMap(boolean value) {
      copyOnWrite();
      instance.setUsePersistentHashMap(value);
      return this;
    }
    /**
     * Whether to build the integer index with persistent hash map or not.
     *
     * <code>optional bool use_persistent_hash_map = 10 [default = false];</code>
     */
    public Builder clearUsePersistentHashMap() {
      copyOnWrite();
      instance.clearUsePersistentHashMap();
      return this;
    }

    /**
     * The threshold to trigger bucket splitting. Should be greater than
     * kMinNumBucketsToSplit, which is defined in integer-index.cc.
     *
     * <code>optional int32 integer_index_bucket_split_threshold = 11 [default = 65536];</code>
     */
    @Override
    public boolean hasIntegerIndexBucketSplitThreshold() {
      return instance.hasIntegerIndexBucketSplitThreshold();
    }
    /**
     * The threshold to trigger bucket splitting. Should be greater than
     * kMinNumBucketsToSplit, which is defined in integer-index.cc.
     *
     * <code>optional int32 integer_index_bucket_split_threshold = 11 [default = 65536];</code>
     */
    @Override
    public int getIntegerIndexBucketSplitThreshold() {
      return instance.getIntegerIndexBucketSplitThreshold();
    }
    /**
     * The threshold to trigger bucket splitting. Should be greater than
     * kMinNumBucketsToSplit, which is defined in integer-index.cc.
     *
     * <code>optional int32 integer_index_bucket_split_threshold = 11 [default = 65536];</code>
     */
    public Builder setIntegerIndexBucketSplitThreshold(int value) {
      copyOnWrite();
      instance.setIntegerIndexBucketSplitThreshold(value);
      return this;
    }
    /**
     * The threshold to trigger bucket splitting. Should be greater than
     * kMinNumBucketsToSplit, which is defined in integer-index.cc.
     *
     * <code>optional int32 integer_index_bucket_split_threshold = 11 [default = 65536];</code>
     */
    public Builder clearIntegerIndexBucketSplitThreshold() {
      copyOnWrite();
      instance.clearIntegerIndexBucketSplitThreshold();
      return this;
    }

    /**
     * Whether to proactively sort the lite index when it's 50 (or more) percent full when adding
     * hits, rather than waiting for the lite index to be full.
     *
     * <code>optional bool lite_index_sort_at_indexing = 12 [default = false];</code>
     */
    @Override
    public boolean hasLiteIndexSortAtIndexing() {
      return instance.hasLiteIndexSortAtIndexing();
    }
    /**
     * Whether to proactively sort the lite index when it's 50 (or more) percent full when adding
     * hits, rather than waiting for the lite index to be full.
     *
     * <code>optional bool lite_index_sort_at_indexing = 12 [default = false];</code>
     */
    @Override
    public boolean getLiteIndexSortAtIndexing() {
      return instance.getLiteIndexSortAtIndexing();
    }
    /**
     * Whether to proactively sort the lite index when it's 50 (or more) percent full when adding
     * hits, rather than waiting for the lite index to be full.
     *
     * <code>optional bool lite_index_sort_at_indexing = 12 [default = false];</code>
     */
    public Builder setLiteIndexSortAtIndexing(boolean value) {
      copyOnWrite();
      instance.setLiteIndexSortAtIndexing(value);
      return this;
    }
    /**
     * Whether to proactively sort the lite index when it's 50 (or more) percent full when adding
     * hits, rather than waiting for the lite index to be full.
     *
     * <code>optional bool lite_index_sort_at_indexing = 12 [default = false];</code>
     */
    public Builder clearLiteIndexSortAtIndexing() {
      copyOnWrite();
      instance.clearLiteIndexSortAtIndexing();
      return this;
    }

    /**
     * If non-zero, specifies the size (as calculated by LiteIndex::ProtoDiskUsage()) that the
     * ProtoDataStore wal may reach before appended documents and hits are sorted. If zero, defaults
     * to half the size of index_merge_size.
     *
     * <code>optional int32 lite_index_sort_size = 13 [default = 8192];</code>
     */
    @Override
    public boolean hasLiteIndexSortSize() {
      return instance.hasLiteIndexSortSize();
    }
    /**
     * If non-zero, specifies the size (as calculated by LiteIndex::ProtoDiskUsage()) that the
     * ProtoDataStore wal may reach before appended documents and hits are sorted. If zero, defaults
     * to half the size of index_merge_size.
     *
     * <code>optional int32 lite_index_sort_size = 13 [default = 8192];</code>
     */
    @Override
    public int getLiteIndexSortSize() {
      return instance.getLiteIndexSortSize();
    }
    /**
     * If non-zero, specifies the size (as calculated by LiteIndex::ProtoDiskUsage()) that the
     * ProtoDataStore wal may reach before appended documents and hits are sorted. If zero, defaults
     * to half the size of index_merge_size.
     *
     * <code>optional int32 lite_index_sort_size = 13 [default = 8192];</code>
     */
    public Builder setLiteIndexSortSize(int value) {
      copyOnWrite();
      instance.setLiteIndexSortSize(value);
      return this;
    }
    /**
     * If non-zero, specifies the size (as calculated by LiteIndex::ProtoDiskUsage()) that the
     * ProtoDataStore wal may reach before appended documents and hits are sorted. If zero, defaults
     * to half the size of index_merge_size.
     *
     * <code>optional int32 lite_index_sort_size = 13 [default = 8192];</code>
     */
    public Builder clearLiteIndexSortSize() {
      copyOnWrite();
      instance.clearLiteIndexSortSize();
      return this;
    }

    /**
     * Whether to use the newer implementation of the qualified id join index. Can not be disabled
     * once enabled.
     *
     * <code>optional bool use_new_qualified_id_join_index = 14 [default = false];</code>
     */
    @Override
    public boolean hasUseNewQualifiedIdJoinIndex() {
      return instance.hasUseNewQualifiedIdJoinIndex();
    }
    /**
     * Whether to use the newer implementation of the qualified id join index. Can not be disabled
     * once enabled.
     *
     * <code>optional bool use_new_qualified_id_join_index = 14 [default = false];</code>
     */
    @Override
    public boolean getUseNewQualifiedIdJoinIndex() {
      return instance.getUseNewQualifiedIdJoinIndex();
    }
    /**
     * Whether to use the newer implementation of the qualified id join index. Can not be disabled
     * once enabled.
     *
     * <code>optional bool use_new_qualified_id_join_index = 14 [default = false];</code>
     */
    public Builder setUseNewQualifiedIdJoinIndex(boolean value) {
      copyOnWrite();
      instance.setUseNewQualifiedIdJoinIndex(value);
      return this;
    }
    /**
     * Whether to use the newer implementation of the qualified id join index. Can not be disabled
     * once enabled.
     *
     * <code>optional bool use_new_qualified_id_join_index = 14 [default = false];</code>
     */
    public Builder clearUseNewQualifiedIdJoinIndex() {
      copyOnWrite();
      instance.clearUseNewQualifiedIdJoinIndex();
      return this;
    }

    /**
     * Whether to build property-level metadata into the index, which enables hits filtering based on
     * document properties. Can not be disabled once enabled.
     *
     * <code>optional bool build_property_existence_metadata_hits = 15 [default = false];</code>
     */
    @Override
    public boolean hasBuildPropertyExistenceMetadataHits() {
      return instance.hasBuildPropertyExistenceMetadataHits();
    }
    /**
     * Whether to build property-level metadata into the index, which enables hits filtering based on
     * document properties. Can not be disabled once enabled.
     *
     * <code>optional bool build_property_existence_metadata_hits = 15 [default = false];</code>
     */
    @Override
    public boolean getBuildPropertyExistenceMetadataHits() {
      return instance.getBuildPropertyExistenceMetadataHits();
    }
    /**
     * Whether to build property-level metadata into the index, which enables hits filtering based on
     * document properties. Can not be disabled once enabled.
     *
     * <code>optional bool build_property_existence_metadata_hits = 15 [default = false];</code>
     */
    public Builder setBuildPropertyExistenceMetadataHits(boolean value) {
      copyOnWrite();
      instance.setBuildPropertyExistenceMetadataHits(value);
      return this;
    }
    /**
     * Whether to build property-level metadata into the index, which enables hits filtering based on
     * document properties. Can not be disabled once enabled.
     *
     * <code>optional bool build_property_existence_metadata_hits = 15 [default = false];</code>
     */
    public Builder clearBuildPropertyExistenceMetadataHits() {
      copyOnWrite();
      instance.clearBuildPropertyExistenceMetadataHits();
      return this;
    }

    /**
     * Whether to enable blob store features. If enable_blob_store is false, all blob APIs will fail
     * with UNIMPLEMENTED error. Once blobstore is enabled, it cannot be turned off.
     *
     * <code>optional bool enable_blob_store = 16 [default = false];</code>
     */
    @Override
    public boolean hasEnableBlobStore() {
      return instance.hasEnableBlobStore();
    }
    /**
     * Whether to enable blob store features. If enable_blob_store is false, all blob APIs will fail
     * with UNIMPLEMENTED error. Once blobstore is enabled, it cannot be turned off.
     *
     * <code>optional bool enable_blob_store = 16 [default = false];</code>
     */
    @Override
    public boolean getEnableBlobStore() {
      return instance.getEnableBlobStore();
    }
    /**
     * Whether to enable blob store features. If enable_blob_store is false, all blob APIs will fail
     * with UNIMPLEMENTED error. Once blobstore is enabled, it cannot be turned off.
     *
     * <code>optional bool enable_blob_store = 16 [default = false];</code>
     */
    public Builder setEnableBlobStore(boolean value) {
      copyOnWrite();
      instance.setEnableBlobStore(value);
      return this;
    }
    /**
     * Whether to enable blob store features. If enable_blob_store is false, all blob APIs will fail
     * with UNIMPLEMENTED error. Once blobstore is enabled, it cannot be turned off.
     *
     * <code>optional bool enable_blob_store = 16 [default = false];</code>
     */
    public Builder clearEnableBlobStore() {
      copyOnWrite();
      instance.clearEnableBlobStore();
      return this;
    }

    /**
     * The amount of time that an orphan blob should live before being deleted during an optimize.
     * Default (0) is 30 days.
     *
     * <code>optional int64 orphan_blob_time_to_live_ms = 17 [default = 0];</code>
     */
    @Override
    public boolean hasOrphanBlobTimeToLiveMs() {
      return instance.hasOrphanBlobTimeToLiveMs();
    }
    /**
     * The amount of time that an orphan blob should live before being deleted during an optimize.
     * Default (0) is 30 days.
     *
     * <code>optional int64 orphan_blob_time_to_live_ms = 17 [default = 0];</code>
     */
    @Override
    public long getOrphanBlobTimeToLiveMs() {
      return instance.getOrphanBlobTimeToLiveMs();
    }
    /**
     * The amount of time that an orphan blob should live before being deleted during an optimize.
     * Default (0) is 30 days.
     *
     * <code>optional int64 orphan_blob_time_to_live_ms = 17 [default = 0];</code>
     */
    public Builder setOrphanBlobTimeToLiveMs(long value) {
      copyOnWrite();
      instance.setOrphanBlobTimeToLiveMs(value);
      return this;
    }
    /**
     * The amount of time that an orphan blob should live before being deleted during an optimize.
     * Default (0) is 30 days.
     *
     * <code>optional int64 orphan_blob_time_to_live_ms = 17 [default = 0];</code>
     */
    public Builder clearOrphanBlobTimeToLiveMs() {
      copyOnWrite();
      instance.clearOrphanBlobTimeToLiveMs();
      return this;
    }

    /**
     * Whether to enable schema database features. If enable_schema_database is false, all schema
     * database APIs will fail with UNIMPLEMENTED error.
     *
     * <code>optional bool enable_schema_database = 18 [default = false];</code>
     */
    @Override
    public boolean hasEnableSchemaDatabase() {
      return instance.hasEnableSchemaDatabase();
    }
    /**
     * Whether to enable schema database features. If enable_schema_database is false, all schema
     * database APIs will fail with UNIMPLEMENTED error.
     *
     * <code>optional bool enable_schema_database = 18 [default = false];</code>
     */
    @Override
    public boolean getEnableSchemaDatabase() {
      return instance.getEnableSchemaDatabase();
    }
    /**
     * Whether to enable schema database features. If enable_schema_database is false, all schema
     * database APIs will fail with UNIMPLEMENTED error.
     *
     * <code>optional bool enable_schema_database = 18 [default = false];</code>
     */
    public Builder setEnableSchemaDatabase(boolean value) {
      copyOnWrite();
      instance.setEnableSchemaDatabase(value);
      return this;
    }
    /**
     * Whether to enable schema database features. If enable_schema_database is false, all schema
     * database APIs will fail with UNIMPLEMENTED error.
     *
     * <code>optional bool enable_schema_database = 18 [default = false];</code>
     */
    public Builder clearEnableSchemaDatabase() {
      copyOnWrite();
      instance.clearEnableSchemaDatabase();
      return this;
    }

    @Override
    public boolean hasEnableEmbeddingIndex() {
      return instance.hasEnableEmbeddingIndex();
    }
    @Override
    public boolean getEnableEmbeddingIndex() {
      return instance.getEnableEmbeddingIndex();
    }
    public Builder setEnableEmbeddingIndex(boolean value) {
      copyOnWrite();
      instance.setEnableEmbeddingIndex(value);
      return this;
    }
    public Builder clearEnableEmbeddingIndex() {
      copyOnWrite();
      instance.clearEnableEmbeddingIndex();
      return this;
    }

    /**
     * Whether to enable scorable properties system. If enable_scorable_properties is false, the
     * feature will be completely disabled. Users cannot read/write scorable properties in document
     * protos or SetSchemaRequests when this is set to false. Can not be enabled once this is
     * disabled.
     *
     * <code>optional bool enable_scorable_properties = 21 [default = false];</code>
     */
    @Override
    public boolean hasEnableScorableProperties() {
      return instance.hasEnableScorableProperties();
    }
    /**
     * Whether to enable scorable properties system. If enable_scorable_properties is false, the
     * feature will be completely disabled. Users cannot read/write scorable properties in document
     * protos or SetSchemaRequests when this is set to false. Can not be enabled once this is
     * disabled.
     *
     * <code>optional bool enable_scorable_properties = 21 [default = false];</code>
     */
    @Override
    public boolean getEnableScorableProperties() {
      return instance.getEnableScorableProperties();
    }
    /**
     * Whether to enable scorable properties system. If enable_scorable_properties is false, the
     * feature will be completely disabled. Users cannot read/write scorable properties in document
     * protos or SetSchemaRequests when this is set to false. Can not be enabled once this is
     * disabled.
     *
     * <code>optional bool enable_scorable_properties = 21 [default = false];</code>
     */
    public Builder setEnableScorableProperties(boolean value) {
      copyOnWrite();
      instance.setEnableScorableProperties(value);
      return this;
    }
    /**
     * Whether to enable scorable properties system. If enable_scorable_properties is false, the
     * feature will be completely disabled. Users cannot read/write scorable properties in document
     * protos or SetSchemaRequests when this is set to false. Can not be enabled once this is
     * disabled.
     *
     * <code>optional bool enable_scorable_properties = 21 [default = false];</code>
     */
    public Builder clearEnableScorableProperties() {
      copyOnWrite();
      instance.clearEnableScorableProperties();
      return this;
    }

    /**
     * Whether to enable quantization for embeddings. If enable_embedding_quantization is false, then
     * all embeddings not marked as SEPARATE_INDEXING_LINKABLE will be unquantized. Embeddings that are
     * newly marked as SEPARATE_INDEXING_LINKABLE after opening index will also be unquantized.
     * SEPARATE_INDEXING embeddings and SEPARATE_INDEXING_LINKABLE embeddings marked during the
     * initial schema set are unaffected by this setting and will continue being quantized. Currently
     * does not affect index version.
     *
     * <code>optional bool enable_embedding_quantization = 22 [default = false];</code>
     */
    @Override
    public boolean hasEnableEmbeddingQuantization() {
      return instance.hasEnableEmbeddingQuantization();
    }
    /**
     * Whether to enable quantization for embeddings. If enable_embedding_quantization is false, then
     * all embeddings not marked as SEPARATE_INDEXING_LINKABLE will be unquantized. Embeddings that are
     * newly marked as SEPARATE_INDEXING_LINKABLE after opening index will also be unquantized.
     * SEPARATE_INDEXING embeddings and SEPARATE_INDEXING_LINKABLE embeddings marked during the
     * initial schema set are unaffected by this setting and will continue being quantized. Currently
     * does not affect index version.
     *
     * <code>optional bool enable_embedding_quantization = 22 [default = false];</code>
     */
    @Override
    public boolean getEnableEmbeddingQuantization() {
      return instance.getEnableEmbeddingQuantization();
    }
    /**
     * Whether to enable quantization for embeddings. If enable_embedding_quantization is false, then
     * all embeddings not marked as SEPARATE_INDEXING_LINKABLE will be unquantized. Embeddings that are
     * newly marked as SEPARATE_INDEXING_LINKABLE after opening index will also be unquantized.
     * SEPARATE_INDEXING embeddings and SEPARATE_INDEXING_LINKABLE embeddings marked during the
     * initial schema set are unaffected by this setting and will continue being quantized. Currently
     * does not affect index version.
     *
     * <code>optional bool enable_embedding_quantization = 22 [default = false];</code>
     */
    public Builder setEnableEmbeddingQuantization(boolean value) {
      copyOnWrite();
      instance.setEnableEmbeddingQuantization(value);
      return this;
    }
    /**
     * Whether to enable quantization for embeddings. If enable_embedding_quantization is false, then
     * all embeddings not marked as SEPARATE_INDEXING_LINKABLE will be unquantized. Embeddings that are
     * newly marked as SEPARATE_INDEXING_LINKABLE after opening index will also be unquantized.
     * SEPARATE_INDEXING embeddings and SEPARATE_INDEXING_LINKABLE embeddings marked during the
     * initial schema set are unaffected by this setting and will continue being quantized. Currently
     * does not affect index version.
     *
     * <code>optional bool enable_embedding_quantization = 22 [default = false];</code>
     */
    public Builder clearEnableEmbeddingQuantization() {
      copyOnWrite();
      instance.clearEnableEmbeddingQuantization();
      return this;
    }

    /**
     * Blob store compression level determines the tradeoff between speed and blob size. This
     * parameter will only be applied to newly-written blobs. The default compression level for the
     * blob store is three. Valid values 1-9.
     *
     * <code>optional int32 blob_store_compression_level = 23 [default = 3];</code>
     */
    @Override
    public boolean hasBlobStoreCompressionLevel() {
      return instance.hasBlobStoreCompressionLevel();
    }
    /**
     * Blob store compression level determines the tradeoff between speed and blob size. This
     * parameter will only be applied to newly-written blobs. The default compression level for the
     * blob store is three. Valid values 1-9.
     *
     * <code>optional int32 blob_store_compression_level = 23 [default = 3];</code>
     */
    @Override
    public int getBlobStoreCompressionLevel() {
      return instance.getBlobStoreCompressionLevel();
    }
    /**
     * Blob store compression level determines the tradeoff between speed and blob size. This
     * parameter will only be applied to newly-written blobs. The default compression level for the
     * blob store is three. Valid values 1-9.
     *
     * <code>optional int32 blob_store_compression_level = 23 [default = 3];</code>
     */
    public Builder setBlobStoreCompressionLevel(int value) {
      copyOnWrite();
      instance.setBlobStoreCompressionLevel(value);
      return this;
    }
    /**
     * Blob store compression level determines the tradeoff between speed and blob size. This
     * parameter will only be applied to newly-written blobs. The default compression level for the
     * blob store is three. Valid values 1-9.
     *
     * <code>optional int32 blob_store_compression_level = 23 [default = 3];</code>
     */
    public Builder clearBlobStoreCompressionLevel() {
      copyOnWrite();
      instance.clearBlobStoreCompressionLevel();
      return this;
    }

    /**
     * Whether to enable joins by REPEATED property fields. Can not be disabled once enabled.
     *
     * <code>optional bool enable_repeated_field_joins = 24 [default = false];</code>
     */
    @Override
    public boolean hasEnableRepeatedFieldJoins() {
      return instance.hasEnableRepeatedFieldJoins();
    }
    /**
     * Whether to enable joins by REPEATED property fields. Can not be disabled once enabled.
     *
     * <code>optional bool enable_repeated_field_joins = 24 [default = false];</code>
     */
    @Override
    public boolean getEnableRepeatedFieldJoins() {
      return instance.getEnableRepeatedFieldJoins();
    }
    /**
     * Whether to enable joins by REPEATED property fields. Can not be disabled once enabled.
     *
     * <code>optional bool enable_repeated_field_joins = 24 [default = false];</code>
     */
    public Builder setEnableRepeatedFieldJoins(boolean value) {
      copyOnWrite();
      instance.setEnableRepeatedFieldJoins(value);
      return this;
    }
    /**
     * Whether to enable joins by REPEATED property fields. Can not be disabled once enabled.
     *
     * <code>optional bool enable_repeated_field_joins = 24 [default = false];</code>
     */
    public Builder clearEnableRepeatedFieldJoins() {
      copyOnWrite();
      instance.clearEnableRepeatedFieldJoins();
      return this;
    }

    /**
     * Whether to enable qualified id join index v3 when opening index for the first time. Can not be
     * disabled once enabled. Will also enable delete propagate from.
     *
     * <code>optional bool enable_qualified_id_join_index_v3_and_delete_propagate_from = 25 [default = false];</code>
     */
    @Override
    public boolean hasEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom() {
      return instance.hasEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom();
    }
    /**
     * Whether to enable qualified id join index v3 when opening index for the first time. Can not be
     * disabled once enabled. Will also enable delete propagate from.
     *
     * <code>optional bool enable_qualified_id_join_index_v3_and_delete_propagate_from = 25 [default = false];</code>
     */
    @Override
    public boolean getEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom() {
      return instance.getEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom();
    }
    /**
     * Whether to enable qualified id join index v3 when opening index for the first time. Can not be
     * disabled once enabled. Will also enable delete propagate from.
     *
     * <code>optional bool enable_qualified_id_join_index_v3_and_delete_propagate_from = 25 [default = false];</code>
     */
    public Builder setEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom(boolean value) {
      copyOnWrite();
      instance.setEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom(value);
      return this;
    }
    /**
     * Whether to enable qualified id join index v3 when opening index for the first time. Can not be
     * disabled once enabled. Will also enable delete propagate from.
     *
     * <code>optional bool enable_qualified_id_join_index_v3_and_delete_propagate_from = 25 [default = false];</code>
     */
    public Builder clearEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom() {
      copyOnWrite();
      instance.clearEnableQualifiedIdJoinIndexV3AndDeletePropagateFrom();
      return this;
    }

    /**
     * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
     * callers must have previously opened this file! We do not open this file here. This
     * absolute path will be used to verify the sanity of every ICU data file access made in icing.
     * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
     * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
     * a mismatch will trigger ICING_LOG(FATAL) to fail.
     *
     * <code>optional string icu_data_file_absolute_path = 26;</code>
     */
    @Override
    public boolean hasIcuDataFileAbsolutePath() {
      return instance.hasIcuDataFileAbsolutePath();
    }
    /**
     * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
     * callers must have previously opened this file! We do not open this file here. This
     * absolute path will be used to verify the sanity of every ICU data file access made in icing.
     * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
     * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
     * a mismatch will trigger ICING_LOG(FATAL) to fail.
     *
     * <code>optional string icu_data_file_absolute_path = 26;</code>
     */
    @Override
    public String getIcuDataFileAbsolutePath() {
      return instance.getIcuDataFileAbsolutePath();
    }
    /**
     * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
     * callers must have previously opened this file! We do not open this file here. This
     * absolute path will be used to verify the sanity of every ICU data file access made in icing.
     * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
     * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
     * a mismatch will trigger ICING_LOG(FATAL) to fail.
     *
     * <code>optional string icu_data_file_absolute_path = 26;</code>
     */
    @Override
    public com.google.android.icing.protobuf.ByteString getIcuDataFileAbsolutePathBytes() {
      return instance.getIcuDataFileAbsolutePathBytes();
    }
    /**
     * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
     * callers must have previously opened this file! We do not open this file here. This
     * absolute path will be used to verify the sanity of every ICU data file access made in icing.
     * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
     * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
     * a mismatch will trigger ICING_LOG(FATAL) to fail.
     *
     * <code>optional string icu_data_file_absolute_path = 26;</code>
     */
    public Builder setIcuDataFileAbsolutePath(
        String value) {
      copyOnWrite();
      instance.setIcuDataFileAbsolutePath(value);
      return this;
    }
    /**
     * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
     * callers must have previously opened this file! We do not open this file here. This
     * absolute path will be used to verify the sanity of every ICU data file access made in icing.
     * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
     * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
     * a mismatch will trigger ICING_LOG(FATAL) to fail.
     *
     * <code>optional string icu_data_file_absolute_path = 26;</code>
     */
    public Builder clearIcuDataFileAbsolutePath() {
      copyOnWrite();
      instance.clearIcuDataFileAbsolutePath();
      return this;
    }
    /**
     * The "Ground Truth" absolute path to the ICU data file. If this is not an empty string, our
     * callers must have previously opened this file! We do not open this file here. This
     * absolute path will be used to verify the sanity of every ICU data file access made in icing.
     * 1) An empty string here will bypass all absolute path checking. 2) Non-empty string here means
     * every ICU data file access will verified if it's the a path to what the ground truth is. Note,
     * a mismatch will trigger ICING_LOG(FATAL) to fail.
     *
     * <code>optional string icu_data_file_absolute_path = 26;</code>
     */
    public Builder setIcuDataFileAbsolutePathBytes(
        com.google.android.icing.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIcuDataFileAbsolutePathBytes(value);
      return this;
    }

    /**
     * When set to true, embedding information will be backed up during the auto optimize process.
     * Optional.
     *
     * <code>optional bool enable_embedding_backup_generation = 27 [default = false];</code>
     */
    @Override
    public boolean hasEnableEmbeddingBackupGeneration() {
      return instance.hasEnableEmbeddingBackupGeneration();
    }
    /**
     * When set to true, embedding information will be backed up during the auto optimize process.
     * Optional.
     *
     * <code>optional bool enable_embedding_backup_generation = 27 [default = false];</code>
     */
    @Override
    public boolean getEnableEmbeddingBackupGeneration() {
      return instance.getEnableEmbeddingBackupGeneration();
    }
    /**
     * When set to true, embedding information will be backed up during the auto optimize process.
     * Optional.
     *
     * <code>optional bool enable_embedding_backup_generation = 27 [default = false];</code>
     */
    public Builder setEnableEmbeddingBackupGeneration(boolean value) {
      copyOnWrite();
      instance.setEnableEmbeddingBackupGeneration(value);
      return this;
    }
    /**
     * When set to true, embedding information will be backed up during the auto optimize process.
     * Optional.
     *
     * <code>optional bool enable_embedding_backup_generation = 27 [default = false];</code>
     */
    public Builder clearEnableEmbeddingBackupGeneration() {
      copyOnWrite();
      instance.clearEnableEmbeddingBackupGeneration();
      return this;
    }

    /**
     * <code>optional bool calculate_time_since_last_attempted_optimize = 28 [default = false];</code>
     */
    @Override
    public boolean hasCalculateTimeSinceLastAttemptedOptimize() {
      return instance.hasCalculateTimeSinceLastAttemptedOptimize();
    }
    /**
     * <code>optional bool calculate_time_since_last_attempted_optimize = 28 [default = false];</code>
     */
    @Override
    public boolean getCalculateTimeSinceLastAttemptedOptimize() {
      return instance.getCalculateTimeSinceLastAttemptedOptimize();
    }
    /**
     * <code>optional bool calculate_time_since_last_attempted_optimize = 28 [default = false];</code>
     */
    public Builder setCalculateTimeSinceLastAttemptedOptimize(boolean value) {
      copyOnWrite();
      instance.setCalculateTimeSinceLastAttemptedOptimize(value);
      return this;
    }
    /**
     * <code>optional bool calculate_time_since_last_attempted_optimize = 28 [default = false];</code>
     */
    public Builder clearCalculateTimeSinceLastAttemptedOptimize() {
      copyOnWrite();
      instance.clearCalculateTimeSinceLastAttemptedOptimize();
      return this;
    }

    /**
     * <code>optional bool enable_qualified_id_join_index_v3 = 29 [default = false];</code>
     */
    @Override
    public boolean hasEnableQualifiedIdJoinIndexV3() {
      return instance.hasEnableQualifiedIdJoinIndexV3();
    }
    /**
     * <code>optional bool enable_qualified_id_join_index_v3 = 29 [default = false];</code>
     */
    @Override
    public boolean getEnableQualifiedIdJoinIndexV3() {
      return instance.getEnableQualifiedIdJoinIndexV3();
    }
    /**
     * <code>optional bool enable_qualified_id_join_index_v3 = 29 [default = false];</code>
     */
    public Builder setEnableQualifiedIdJoinIndexV3(boolean value) {
      copyOnWrite();
      instance.setEnableQualifiedIdJoinIndexV3(value);
      return this;
    }
    /**
     * <code>optional bool enable_qualified_id_join_index_v3 = 29 [default = false];</code>
     */
    public Builder clearEnableQualifiedIdJoinIndexV3() {
      copyOnWrite();
      instance.clearEnableQualifiedIdJoinIndexV3();
      return this;
    }

    @Override
    public boolean hasEnableDeletePropagationFrom() {
      return instance.hasEnableDeletePropagationFrom();
    }
    @Override
    public boolean getEnableDeletePropagationFrom() {
      return instance.getEnableDeletePropagationFrom();
    }
    public Builder setEnableDeletePropagationFrom(boolean value) {
      copyOnWrite();
      instance.setEnableDeletePropagationFrom(value);
      return this;
    }
    public Builder clearEnableDeletePropagationFrom() {
      copyOnWrite();
      instance.clearEnableDeletePropagationFrom();
      return this;
    }

    /**
     * <code>optional bool enable_soft_index_restoration = 31 [default = false];</code>
     */
    @Override
    public boolean hasEnableSoftIndexRestoration() {
      return instance.hasEnableSoftIndexRestoration();
    }
    /**
     * <code>optional bool enable_soft_index_restoration = 31 [default = false];</code>
     */
    @Override
    public boolean getEnableSoftIndexRestoration() {
      return instance.getEnableSoftIndexRestoration();
    }
    /**
     * <code>optional bool enable_soft_index_restoration = 31 [default = false];</code>
     */
    public Builder setEnableSoftIndexRestoration(boolean value) {
      copyOnWrite();
      instance.setEnableSoftIndexRestoration(value);
      return this;
    }
    /**
     * <code>optional bool enable_soft_index_restoration = 31 [default = false];</code>
     */
    public Builder clearEnableSoftIndexRestoration() {
      copyOnWrite();
      instance.clearEnableSoftIndexRestoration();
      return this;
    }

    /**
     * Whether to enable marker file for optimize.
     *
     * <code>optional bool enable_marker_file_for_optimize = 32 [default = false];</code>
     */
    @Override
    public boolean hasEnableMarkerFileForOptimize() {
      return instance.hasEnableMarkerFileForOptimize();
    }
    /**
     * Whether to enable marker file for optimize.
     *
     * <code>optional bool enable_marker_file_for_optimize = 32 [default = false];</code>
     */
    @Override
    public boolean getEnableMarkerFileForOptimize() {
      return instance.getEnableMarkerFileForOptimize();
    }
    /**
     * Whether to enable marker file for optimize.
     *
     * <code>optional bool enable_marker_file_for_optimize = 32 [default = false];</code>
     */
    public Builder setEnableMarkerFileForOptimize(boolean value) {
      copyOnWrite();
      instance.setEnableMarkerFileForOptimize(value);
      return this;
    }
    /**
     * Whether to enable marker file for optimize.
     *
     * <code>optional bool enable_marker_file_for_optimize = 32 [default = false];</code>
     */
    public Builder clearEnableMarkerFileForOptimize() {
      copyOnWrite();
      instance.clearEnableMarkerFileForOptimize();
      return this;
    }

    /**
     * Whether to enable managing blob file placement and handles. If this option is set to true then
     * BlobProto.file_name field will not return any path.
     *
     * <code>optional bool manage_blob_files = 33 [default = true];</code>
     */
    @Override
    public boolean hasManageBlobFiles() {
      return instance.hasManageBlobFiles();
    }
    /**
     * Whether to enable managing blob file placement and handles. If this option is set to true then
     * BlobProto.file_name field will not return any path.
     *
     * <code>optional bool manage_blob_files = 33 [default = true];</code>
     */
    @Override
    public boolean getManageBlobFiles() {
      return instance.getManageBlobFiles();
    }
    /**
     * Whether to enable managing blob file placement and handles. If this option is set to true then
     * BlobProto.file_name field will not return any path.
     *
     * <code>optional bool manage_blob_files = 33 [default = true];</code>
     */
    public Builder setManageBlobFiles(boolean value) {
      copyOnWrite();
      instance.setManageBlobFiles(value);
      return this;
    }
    /**
     * Whether to enable managing blob file placement and handles. If this option is set to true then
     * BlobProto.file_name field will not return any path.
     *
     * <code>optional bool manage_blob_files = 33 [default = true];</code>
     */
    public Builder clearManageBlobFiles() {
      copyOnWrite();
      instance.clearManageBlobFiles();
      return this;
    }

    /**
     * Whether to release backup schema file if overlay present after read and inject backup schema.
     * If this option is set to true then old backup schema file will be deleted if schema overlay is
     * present. Rollback will no longer be possible after the delete operation because the backup
     * schema file will not be written.
     *
     * <code>optional bool release_backup_schema_file_if_overlay_present = 34 [default = false];</code>
     */
    @Override
    public boolean hasReleaseBackupSchemaFileIfOverlayPresent() {
      return instance.hasReleaseBackupSchemaFileIfOverlayPresent();
    }
    /**
     * Whether to release backup schema file if overlay present after read and inject backup schema.
     * If this option is set to true then old backup schema file will be deleted if schema overlay is
     * present. Rollback will no longer be possible after the delete operation because the backup
     * schema file will not be written.
     *
     * <code>optional bool release_backup_schema_file_if_overlay_present = 34 [default = false];</code>
     */
    @Override
    public boolean getReleaseBackupSchemaFileIfOverlayPresent() {
      return instance.getReleaseBackupSchemaFileIfOverlayPresent();
    }
    /**
     * Whether to release backup schema file if overlay present after read and inject backup schema.
     * If this option is set to true then old backup schema file will be deleted if schema overlay is
     * present. Rollback will no longer be possible after the delete operation because the backup
     * schema file will not be written.
     *
     * <code>optional bool release_backup_schema_file_if_overlay_present = 34 [default = false];</code>
     */
    public Builder setReleaseBackupSchemaFileIfOverlayPresent(boolean value) {
      copyOnWrite();
      instance.setReleaseBackupSchemaFileIfOverlayPresent(value);
      return this;
    }
    /**
     * Whether to release backup schema file if overlay present after read and inject backup schema.
     * If this option is set to true then old backup schema file will be deleted if schema overlay is
     * present. Rollback will no longer be possible after the delete operation because the backup
     * schema file will not be written.
     *
     * <code>optional bool release_backup_schema_file_if_overlay_present = 34 [default = false];</code>
     */
    public Builder clearReleaseBackupSchemaFileIfOverlayPresent() {
      copyOnWrite();
      instance.clearReleaseBackupSchemaFileIfOverlayPresent();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IcingSearchEngineOptions();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "baseDir_",
            "maxTokenLength_",
            "indexMergeSize_",
            "documentStoreNamespaceIdFingerprint_",
            "optimizeRebuildIndexThreshold_",
            "compressionLevel_",
            "allowCircularSchemaDefinitions_",
            "preMappingFbv_",
            "usePersistentHashMap_",
            "integerIndexBucketSplitThreshold_",
            "liteIndexSortAtIndexing_",
            "liteIndexSortSize_",
            "useNewQualifiedIdJoinIndex_",
            "buildPropertyExistenceMetadataHits_",
            "enableBlobStore_",
            "orphanBlobTimeToLiveMs_",
            "enableSchemaDatabase_",
            "enableEmbeddingIndex_",
            "enableScorableProperties_",
            "enableEmbeddingQuantization_",
            "blobStoreCompressionLevel_",
            "enableRepeatedFieldJoins_",
            "enableQualifiedIdJoinIndexV3AndDeletePropagateFrom_",
            "icuDataFileAbsolutePath_",
            "enableEmbeddingBackupGeneration_",
            "calculateTimeSinceLastAttemptedOptimize_",
            "enableQualifiedIdJoinIndexV3_",
            "enableDeletePropagationFrom_",
            "enableSoftIndexRestoration_",
            "enableMarkerFileForOptimize_",
            "manageBlobFiles_",
            "releaseBackupSchemaFileIfOverlayPresent_",
          };
          String info =
              "\u0001 \0\u0001\u0001\" \0\u0000\u0000\u0001\u1008\u0000\u0003\u1004\u0001\u0004" +
              "\u1004\u0002\u0005\u1007\u0003\u0006\u1001\u0004\u0007\u1004\u0005\b\u1007\u0006\t" +
              "\u1007\u0007\n\u1007\b\u000b\u1004\t\f\u1007\n\r\u1004\u000b\u000e\u1007\f\u000f" +
              "\u1007\r\u0010\u1007\u000e\u0011\u1002\u000f\u0012\u1007\u0010\u0013\u1007\u0011" +
              "\u0015\u1007\u0012\u0016\u1007\u0013\u0017\u1004\u0014\u0018\u1007\u0015\u0019\u1007" +
              "\u0016\u001a\u1008\u0017\u001b\u1007\u0018\u001c\u1007\u0019\u001d\u1007\u001a\u001e" +
              "\u1007\u001b\u001f\u1007\u001c \u1007\u001d!\u1007\u001e\"\u1007\u001f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<IcingSearchEngineOptions> parser = PARSER;
        if (parser == null) {
          synchronized (IcingSearchEngineOptions.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IcingSearchEngineOptions>(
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


  private static final IcingSearchEngineOptions DEFAULT_INSTANCE;
  static {
    IcingSearchEngineOptions defaultInstance = new IcingSearchEngineOptions();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      IcingSearchEngineOptions.class, defaultInstance);
  }

  public static IcingSearchEngineOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.android.icing.protobuf.Parser<IcingSearchEngineOptions> PARSER;

  public static com.google.android.icing.protobuf.Parser<IcingSearchEngineOptions> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
