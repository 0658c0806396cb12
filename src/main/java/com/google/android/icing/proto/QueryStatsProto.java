package com.google.android.icing.proto;

/**
 * Stats of the top-level query.
 */
public final class QueryStatsProto extends
    com.google.android.icing.protobuf.GeneratedMessageLite<
        QueryStatsProto, QueryStatsProto.Builder> implements
    QueryStatsProtoOrBuilder {
  private QueryStatsProto() {
  }
  public interface SearchStatsOrBuilder extends
      com.google.android.icing.protobuf.MessageLiteOrBuilder {

    boolean hasQueryLength();
    int getQueryLength();

    boolean hasNumTerms();
    int getNumTerms();

    boolean hasNumNamespacesFiltered();
    int getNumNamespacesFiltered();

    boolean hasNumSchemaTypesFiltered();
    int getNumSchemaTypesFiltered();

    boolean hasRankingStrategy();
    com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code getRankingStrategy();

    boolean hasNumDocumentsScored();
    int getNumDocumentsScored();

    boolean hasParseQueryLatencyMs();
    int getParseQueryLatencyMs();

    boolean hasScoringLatencyMs();
    int getScoringLatencyMs();

    boolean hasIsNumericQuery();
    boolean getIsNumericQuery();

    boolean hasNumFetchedHitsLiteIndex();
    int getNumFetchedHitsLiteIndex();

    boolean hasNumFetchedHitsMainIndex();
    int getNumFetchedHitsMainIndex();

    boolean hasNumFetchedHitsIntegerIndex();
    int getNumFetchedHitsIntegerIndex();

    boolean hasQueryProcessorLexerExtractTokenLatencyMs();
    int getQueryProcessorLexerExtractTokenLatencyMs();

    boolean hasQueryProcessorParserConsumeQueryLatencyMs();
    int getQueryProcessorParserConsumeQueryLatencyMs();

    boolean hasQueryProcessorQueryVisitorLatencyMs();
    int getQueryProcessorQueryVisitorLatencyMs();
  }
  /**
   * <pre>
   * Stats for the search phase of a query.
   * </pre>
   */
  public static final class SearchStats extends
      com.google.android.icing.protobuf.GeneratedMessageLite<
          SearchStats, SearchStats.Builder> implements
      SearchStatsOrBuilder {
    private SearchStats() {
    }
    private int bitField0_;
    public static final int QUERY_LENGTH_FIELD_NUMBER = 1;
    private int queryLength_;
    /**
     * <pre>
     * Length of the query.
     * </pre>
     *
     * <code>optional int32 query_length = 1;</code>
     */
    @java.lang.Override
    public boolean hasQueryLength() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Length of the query.
     * </pre>
     *
     * <code>optional int32 query_length = 1;</code>
     */
    @java.lang.Override
    public int getQueryLength() {
      return queryLength_;
    }
    /**
     * <pre>
     * Length of the query.
     * </pre>
     *
     * <code>optional int32 query_length = 1;</code>
     */
    private void setQueryLength(int value) {
      bitField0_ |= 0x00000001;
      queryLength_ = value;
    }
    /**
     * <pre>
     * Length of the query.
     * </pre>
     *
     * <code>optional int32 query_length = 1;</code>
     */
    private void clearQueryLength() {
      bitField0_ = (bitField0_ & ~0x00000001);
      queryLength_ = 0;
    }

    public static final int NUM_TERMS_FIELD_NUMBER = 2;
    private int numTerms_;
    /**
     * <pre>
     * Number of terms in the query string.
     * </pre>
     *
     * <code>optional int32 num_terms = 2;</code>
     */
    @java.lang.Override
    public boolean hasNumTerms() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Number of terms in the query string.
     * </pre>
     *
     * <code>optional int32 num_terms = 2;</code>
     */
    @java.lang.Override
    public int getNumTerms() {
      return numTerms_;
    }
    /**
     * <pre>
     * Number of terms in the query string.
     * </pre>
     *
     * <code>optional int32 num_terms = 2;</code>
     */
    private void setNumTerms(int value) {
      bitField0_ |= 0x00000002;
      numTerms_ = value;
    }
    /**
     * <pre>
     * Number of terms in the query string.
     * </pre>
     *
     * <code>optional int32 num_terms = 2;</code>
     */
    private void clearNumTerms() {
      bitField0_ = (bitField0_ & ~0x00000002);
      numTerms_ = 0;
    }

    public static final int NUM_NAMESPACES_FILTERED_FIELD_NUMBER = 3;
    private int numNamespacesFiltered_;
    /**
     * <pre>
     * Number of namespaces filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_namespaces_filtered = 3;</code>
     */
    @java.lang.Override
    public boolean hasNumNamespacesFiltered() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * Number of namespaces filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_namespaces_filtered = 3;</code>
     */
    @java.lang.Override
    public int getNumNamespacesFiltered() {
      return numNamespacesFiltered_;
    }
    /**
     * <pre>
     * Number of namespaces filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_namespaces_filtered = 3;</code>
     */
    private void setNumNamespacesFiltered(int value) {
      bitField0_ |= 0x00000004;
      numNamespacesFiltered_ = value;
    }
    /**
     * <pre>
     * Number of namespaces filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_namespaces_filtered = 3;</code>
     */
    private void clearNumNamespacesFiltered() {
      bitField0_ = (bitField0_ & ~0x00000004);
      numNamespacesFiltered_ = 0;
    }

    public static final int NUM_SCHEMA_TYPES_FILTERED_FIELD_NUMBER = 4;
    private int numSchemaTypesFiltered_;
    /**
     * <pre>
     * Number of schema types filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_schema_types_filtered = 4;</code>
     */
    @java.lang.Override
    public boolean hasNumSchemaTypesFiltered() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * Number of schema types filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_schema_types_filtered = 4;</code>
     */
    @java.lang.Override
    public int getNumSchemaTypesFiltered() {
      return numSchemaTypesFiltered_;
    }
    /**
     * <pre>
     * Number of schema types filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_schema_types_filtered = 4;</code>
     */
    private void setNumSchemaTypesFiltered(int value) {
      bitField0_ |= 0x00000008;
      numSchemaTypesFiltered_ = value;
    }
    /**
     * <pre>
     * Number of schema types filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_schema_types_filtered = 4;</code>
     */
    private void clearNumSchemaTypesFiltered() {
      bitField0_ = (bitField0_ & ~0x00000008);
      numSchemaTypesFiltered_ = 0;
    }

    public static final int RANKING_STRATEGY_FIELD_NUMBER = 5;
    private int rankingStrategy_;
    /**
     * <pre>
     * Ranking strategy.
     * </pre>
     *
     * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 5;</code>
     */
    @java.lang.Override
    public boolean hasRankingStrategy() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * Ranking strategy.
     * </pre>
     *
     * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 5;</code>
     */
    @java.lang.Override
    public com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code getRankingStrategy() {
      com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code result = com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code.forNumber(rankingStrategy_);
      return result == null ? com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code.NONE : result;
    }
    /**
     * <pre>
     * Ranking strategy.
     * </pre>
     *
     * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 5;</code>
     */
    private void setRankingStrategy(com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code value) {
      rankingStrategy_ = value.getNumber();
      bitField0_ |= 0x00000010;
    }
    /**
     * <pre>
     * Ranking strategy.
     * </pre>
     *
     * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 5;</code>
     */
    private void clearRankingStrategy() {
      bitField0_ = (bitField0_ & ~0x00000010);
      rankingStrategy_ = 0;
    }

    public static final int NUM_DOCUMENTS_SCORED_FIELD_NUMBER = 6;
    private int numDocumentsScored_;
    /**
     * <pre>
     * Number of documents scored in this query.
     * </pre>
     *
     * <code>optional int32 num_documents_scored = 6;</code>
     */
    @java.lang.Override
    public boolean hasNumDocumentsScored() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     * Number of documents scored in this query.
     * </pre>
     *
     * <code>optional int32 num_documents_scored = 6;</code>
     */
    @java.lang.Override
    public int getNumDocumentsScored() {
      return numDocumentsScored_;
    }
    /**
     * <pre>
     * Number of documents scored in this query.
     * </pre>
     *
     * <code>optional int32 num_documents_scored = 6;</code>
     */
    private void setNumDocumentsScored(int value) {
      bitField0_ |= 0x00000020;
      numDocumentsScored_ = value;
    }
    /**
     * <pre>
     * Number of documents scored in this query.
     * </pre>
     *
     * <code>optional int32 num_documents_scored = 6;</code>
     */
    private void clearNumDocumentsScored() {
      bitField0_ = (bitField0_ & ~0x00000020);
      numDocumentsScored_ = 0;
    }

    public static final int PARSE_QUERY_LATENCY_MS_FIELD_NUMBER = 7;
    private int parseQueryLatencyMs_;
    /**
     * <pre>
     * Time spent to parse query in milliseconds.
     * </pre>
     *
     * <code>optional int32 parse_query_latency_ms = 7;</code>
     */
    @java.lang.Override
    public boolean hasParseQueryLatencyMs() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <pre>
     * Time spent to parse query in milliseconds.
     * </pre>
     *
     * <code>optional int32 parse_query_latency_ms = 7;</code>
     */
    @java.lang.Override
    public int getParseQueryLatencyMs() {
      return parseQueryLatencyMs_;
    }
    /**
     * <pre>
     * Time spent to parse query in milliseconds.
     * </pre>
     *
     * <code>optional int32 parse_query_latency_ms = 7;</code>
     */
    private void setParseQueryLatencyMs(int value) {
      bitField0_ |= 0x00000040;
      parseQueryLatencyMs_ = value;
    }
    /**
     * <pre>
     * Time spent to parse query in milliseconds.
     * </pre>
     *
     * <code>optional int32 parse_query_latency_ms = 7;</code>
     */
    private void clearParseQueryLatencyMs() {
      bitField0_ = (bitField0_ & ~0x00000040);
      parseQueryLatencyMs_ = 0;
    }

    public static final int SCORING_LATENCY_MS_FIELD_NUMBER = 8;
    private int scoringLatencyMs_;
    /**
     * <pre>
     * Time spent to score the results in milliseconds.
     * </pre>
     *
     * <code>optional int32 scoring_latency_ms = 8;</code>
     */
    @java.lang.Override
    public boolean hasScoringLatencyMs() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <pre>
     * Time spent to score the results in milliseconds.
     * </pre>
     *
     * <code>optional int32 scoring_latency_ms = 8;</code>
     */
    @java.lang.Override
    public int getScoringLatencyMs() {
      return scoringLatencyMs_;
    }
    /**
     * <pre>
     * Time spent to score the results in milliseconds.
     * </pre>
     *
     * <code>optional int32 scoring_latency_ms = 8;</code>
     */
    private void setScoringLatencyMs(int value) {
      bitField0_ |= 0x00000080;
      scoringLatencyMs_ = value;
    }
    /**
     * <pre>
     * Time spent to score the results in milliseconds.
     * </pre>
     *
     * <code>optional int32 scoring_latency_ms = 8;</code>
     */
    private void clearScoringLatencyMs() {
      bitField0_ = (bitField0_ & ~0x00000080);
      scoringLatencyMs_ = 0;
    }

    public static final int IS_NUMERIC_QUERY_FIELD_NUMBER = 9;
    private boolean isNumericQuery_;
    /**
     * <pre>
     * Whether this query is a numeric query.
     * </pre>
     *
     * <code>optional bool is_numeric_query = 9;</code>
     */
    @java.lang.Override
    public boolean hasIsNumericQuery() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <pre>
     * Whether this query is a numeric query.
     * </pre>
     *
     * <code>optional bool is_numeric_query = 9;</code>
     */
    @java.lang.Override
    public boolean getIsNumericQuery() {
      return isNumericQuery_;
    }
    /**
     * <pre>
     * Whether this query is a numeric query.
     * </pre>
     *
     * <code>optional bool is_numeric_query = 9;</code>
     */
    private void setIsNumericQuery(boolean value) {
      bitField0_ |= 0x00000100;
      isNumericQuery_ = value;
    }
    /**
     * <pre>
     * Whether this query is a numeric query.
     * </pre>
     *
     * <code>optional bool is_numeric_query = 9;</code>
     */
    private void clearIsNumericQuery() {
      bitField0_ = (bitField0_ & ~0x00000100);
      isNumericQuery_ = false;
    }

    public static final int NUM_FETCHED_HITS_LITE_INDEX_FIELD_NUMBER = 10;
    private int numFetchedHitsLiteIndex_;
    /**
     * <pre>
     * Number of fetched hits in the lite index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_lite_index = 10;</code>
     */
    @java.lang.Override
    public boolean hasNumFetchedHitsLiteIndex() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <pre>
     * Number of fetched hits in the lite index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_lite_index = 10;</code>
     */
    @java.lang.Override
    public int getNumFetchedHitsLiteIndex() {
      return numFetchedHitsLiteIndex_;
    }
    /**
     * <pre>
     * Number of fetched hits in the lite index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_lite_index = 10;</code>
     */
    private void setNumFetchedHitsLiteIndex(int value) {
      bitField0_ |= 0x00000200;
      numFetchedHitsLiteIndex_ = value;
    }
    /**
     * <pre>
     * Number of fetched hits in the lite index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_lite_index = 10;</code>
     */
    private void clearNumFetchedHitsLiteIndex() {
      bitField0_ = (bitField0_ & ~0x00000200);
      numFetchedHitsLiteIndex_ = 0;
    }

    public static final int NUM_FETCHED_HITS_MAIN_INDEX_FIELD_NUMBER = 11;
    private int numFetchedHitsMainIndex_;
    /**
     * <pre>
     * Number of fetched hits in the main index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_main_index = 11;</code>
     */
    @java.lang.Override
    public boolean hasNumFetchedHitsMainIndex() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <pre>
     * Number of fetched hits in the main index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_main_index = 11;</code>
     */
    @java.lang.Override
    public int getNumFetchedHitsMainIndex() {
      return numFetchedHitsMainIndex_;
    }
    /**
     * <pre>
     * Number of fetched hits in the main index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_main_index = 11;</code>
     */
    private void setNumFetchedHitsMainIndex(int value) {
      bitField0_ |= 0x00000400;
      numFetchedHitsMainIndex_ = value;
    }
    /**
     * <pre>
     * Number of fetched hits in the main index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_main_index = 11;</code>
     */
    private void clearNumFetchedHitsMainIndex() {
      bitField0_ = (bitField0_ & ~0x00000400);
      numFetchedHitsMainIndex_ = 0;
    }

    public static final int NUM_FETCHED_HITS_INTEGER_INDEX_FIELD_NUMBER = 12;
    private int numFetchedHitsIntegerIndex_;
    /**
     * <pre>
     * Number of fetched hits in the integer index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_integer_index = 12;</code>
     */
    @java.lang.Override
    public boolean hasNumFetchedHitsIntegerIndex() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <pre>
     * Number of fetched hits in the integer index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_integer_index = 12;</code>
     */
    @java.lang.Override
    public int getNumFetchedHitsIntegerIndex() {
      return numFetchedHitsIntegerIndex_;
    }
    /**
     * <pre>
     * Number of fetched hits in the integer index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_integer_index = 12;</code>
     */
    private void setNumFetchedHitsIntegerIndex(int value) {
      bitField0_ |= 0x00000800;
      numFetchedHitsIntegerIndex_ = value;
    }
    /**
     * <pre>
     * Number of fetched hits in the integer index.
     * </pre>
     *
     * <code>optional int32 num_fetched_hits_integer_index = 12;</code>
     */
    private void clearNumFetchedHitsIntegerIndex() {
      bitField0_ = (bitField0_ & ~0x00000800);
      numFetchedHitsIntegerIndex_ = 0;
    }

    public static final int QUERY_PROCESSOR_LEXER_EXTRACT_TOKEN_LATENCY_MS_FIELD_NUMBER = 13;
    private int queryProcessorLexerExtractTokenLatencyMs_;
    /**
     * <pre>
     * Time passed on the lexer extracting terms from raw query text.
     * </pre>
     *
     * <code>optional int32 query_processor_lexer_extract_token_latency_ms = 13;</code>
     */
    @java.lang.Override
    public boolean hasQueryProcessorLexerExtractTokenLatencyMs() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <pre>
     * Time passed on the lexer extracting terms from raw query text.
     * </pre>
     *
     * <code>optional int32 query_processor_lexer_extract_token_latency_ms = 13;</code>
     */
    @java.lang.Override
    public int getQueryProcessorLexerExtractTokenLatencyMs() {
      return queryProcessorLexerExtractTokenLatencyMs_;
    }
    /**
     * <pre>
     * Time passed on the lexer extracting terms from raw query text.
     * </pre>
     *
     * <code>optional int32 query_processor_lexer_extract_token_latency_ms = 13;</code>
     */
    private void setQueryProcessorLexerExtractTokenLatencyMs(int value) {
      bitField0_ |= 0x00001000;
      queryProcessorLexerExtractTokenLatencyMs_ = value;
    }
    /**
     * <pre>
     * Time passed on the lexer extracting terms from raw query text.
     * </pre>
     *
     * <code>optional int32 query_processor_lexer_extract_token_latency_ms = 13;</code>
     */
    private void clearQueryProcessorLexerExtractTokenLatencyMs() {
      bitField0_ = (bitField0_ & ~0x00001000);
      queryProcessorLexerExtractTokenLatencyMs_ = 0;
    }

    public static final int QUERY_PROCESSOR_PARSER_CONSUME_QUERY_LATENCY_MS_FIELD_NUMBER = 14;
    private int queryProcessorParserConsumeQueryLatencyMs_;
    /**
     * <pre>
     * Time passed for the query parser consuming the token stream generated by the lexer.
     * </pre>
     *
     * <code>optional int32 query_processor_parser_consume_query_latency_ms = 14;</code>
     */
    @java.lang.Override
    public boolean hasQueryProcessorParserConsumeQueryLatencyMs() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <pre>
     * Time passed for the query parser consuming the token stream generated by the lexer.
     * </pre>
     *
     * <code>optional int32 query_processor_parser_consume_query_latency_ms = 14;</code>
     */
    @java.lang.Override
    public int getQueryProcessorParserConsumeQueryLatencyMs() {
      return queryProcessorParserConsumeQueryLatencyMs_;
    }
    /**
     * <pre>
     * Time passed for the query parser consuming the token stream generated by the lexer.
     * </pre>
     *
     * <code>optional int32 query_processor_parser_consume_query_latency_ms = 14;</code>
     */
    private void setQueryProcessorParserConsumeQueryLatencyMs(int value) {
      bitField0_ |= 0x00002000;
      queryProcessorParserConsumeQueryLatencyMs_ = value;
    }
    /**
     * <pre>
     * Time passed for the query parser consuming the token stream generated by the lexer.
     * </pre>
     *
     * <code>optional int32 query_processor_parser_consume_query_latency_ms = 14;</code>
     */
    private void clearQueryProcessorParserConsumeQueryLatencyMs() {
      bitField0_ = (bitField0_ & ~0x00002000);
      queryProcessorParserConsumeQueryLatencyMs_ = 0;
    }

    public static final int QUERY_PROCESSOR_QUERY_VISITOR_LATENCY_MS_FIELD_NUMBER = 15;
    private int queryProcessorQueryVisitorLatencyMs_;
    /**
     * <pre>
     * Time passed for the query visitor building up the query iterator.
     * </pre>
     *
     * <code>optional int32 query_processor_query_visitor_latency_ms = 15;</code>
     */
    @java.lang.Override
    public boolean hasQueryProcessorQueryVisitorLatencyMs() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <pre>
     * Time passed for the query visitor building up the query iterator.
     * </pre>
     *
     * <code>optional int32 query_processor_query_visitor_latency_ms = 15;</code>
     */
    @java.lang.Override
    public int getQueryProcessorQueryVisitorLatencyMs() {
      return queryProcessorQueryVisitorLatencyMs_;
    }
    /**
     * <pre>
     * Time passed for the query visitor building up the query iterator.
     * </pre>
     *
     * <code>optional int32 query_processor_query_visitor_latency_ms = 15;</code>
     */
    private void setQueryProcessorQueryVisitorLatencyMs(int value) {
      bitField0_ |= 0x00004000;
      queryProcessorQueryVisitorLatencyMs_ = value;
    }
    /**
     * <pre>
     * Time passed for the query visitor building up the query iterator.
     * </pre>
     *
     * <code>optional int32 query_processor_query_visitor_latency_ms = 15;</code>
     */
    private void clearQueryProcessorQueryVisitorLatencyMs() {
      bitField0_ = (bitField0_ & ~0x00004000);
      queryProcessorQueryVisitorLatencyMs_ = 0;
    }

    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseFrom(
        java.nio.ByteBuffer data,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseFrom(
        com.google.android.icing.protobuf.ByteString data)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseFrom(
        com.google.android.icing.protobuf.ByteString data,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseFrom(byte[] data)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseFrom(
        byte[] data,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseFrom(
        java.io.InputStream input,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseDelimitedFrom(
        java.io.InputStream input,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseFrom(
        com.google.android.icing.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.android.icing.proto.QueryStatsProto.SearchStats parseFrom(
        com.google.android.icing.protobuf.CodedInputStream input,
        com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.google.android.icing.proto.QueryStatsProto.SearchStats prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Stats for the search phase of a query.
     * </pre>
     */
    public static final class Builder extends
        com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
          com.google.android.icing.proto.QueryStatsProto.SearchStats, Builder> implements
        com.google.android.icing.proto.QueryStatsProto.SearchStatsOrBuilder {
      // Construct using com.google.android.icing.proto.QueryStatsProto.SearchStats.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * Length of the query.
       * </pre>
       *
       * <code>optional int32 query_length = 1;</code>
       */
      @java.lang.Override
      public boolean hasQueryLength() {
        return instance.hasQueryLength();
      }
      /**
       * <pre>
       * Length of the query.
       * </pre>
       *
       * <code>optional int32 query_length = 1;</code>
       */
      @java.lang.Override
      public int getQueryLength() {
        return instance.getQueryLength();
      }
      /**
       * <pre>
       * Length of the query.
       * </pre>
       *
       * <code>optional int32 query_length = 1;</code>
       */
      public Builder setQueryLength(int value) {
        copyOnWrite();
        instance.setQueryLength(value);
        return this;
      }
      /**
       * <pre>
       * Length of the query.
       * </pre>
       *
       * <code>optional int32 query_length = 1;</code>
       */
      public Builder clearQueryLength() {
        copyOnWrite();
        instance.clearQueryLength();
        return this;
      }

      /**
       * <pre>
       * Number of terms in the query string.
       * </pre>
       *
       * <code>optional int32 num_terms = 2;</code>
       */
      @java.lang.Override
      public boolean hasNumTerms() {
        return instance.hasNumTerms();
      }
      /**
       * <pre>
       * Number of terms in the query string.
       * </pre>
       *
       * <code>optional int32 num_terms = 2;</code>
       */
      @java.lang.Override
      public int getNumTerms() {
        return instance.getNumTerms();
      }
      /**
       * <pre>
       * Number of terms in the query string.
       * </pre>
       *
       * <code>optional int32 num_terms = 2;</code>
       */
      public Builder setNumTerms(int value) {
        copyOnWrite();
        instance.setNumTerms(value);
        return this;
      }
      /**
       * <pre>
       * Number of terms in the query string.
       * </pre>
       *
       * <code>optional int32 num_terms = 2;</code>
       */
      public Builder clearNumTerms() {
        copyOnWrite();
        instance.clearNumTerms();
        return this;
      }

      /**
       * <pre>
       * Number of namespaces filtered in this query.
       * </pre>
       *
       * <code>optional int32 num_namespaces_filtered = 3;</code>
       */
      @java.lang.Override
      public boolean hasNumNamespacesFiltered() {
        return instance.hasNumNamespacesFiltered();
      }
      /**
       * <pre>
       * Number of namespaces filtered in this query.
       * </pre>
       *
       * <code>optional int32 num_namespaces_filtered = 3;</code>
       */
      @java.lang.Override
      public int getNumNamespacesFiltered() {
        return instance.getNumNamespacesFiltered();
      }
      /**
       * <pre>
       * Number of namespaces filtered in this query.
       * </pre>
       *
       * <code>optional int32 num_namespaces_filtered = 3;</code>
       */
      public Builder setNumNamespacesFiltered(int value) {
        copyOnWrite();
        instance.setNumNamespacesFiltered(value);
        return this;
      }
      /**
       * <pre>
       * Number of namespaces filtered in this query.
       * </pre>
       *
       * <code>optional int32 num_namespaces_filtered = 3;</code>
       */
      public Builder clearNumNamespacesFiltered() {
        copyOnWrite();
        instance.clearNumNamespacesFiltered();
        return this;
      }

      /**
       * <pre>
       * Number of schema types filtered in this query.
       * </pre>
       *
       * <code>optional int32 num_schema_types_filtered = 4;</code>
       */
      @java.lang.Override
      public boolean hasNumSchemaTypesFiltered() {
        return instance.hasNumSchemaTypesFiltered();
      }
      /**
       * <pre>
       * Number of schema types filtered in this query.
       * </pre>
       *
       * <code>optional int32 num_schema_types_filtered = 4;</code>
       */
      @java.lang.Override
      public int getNumSchemaTypesFiltered() {
        return instance.getNumSchemaTypesFiltered();
      }
      /**
       * <pre>
       * Number of schema types filtered in this query.
       * </pre>
       *
       * <code>optional int32 num_schema_types_filtered = 4;</code>
       */
      public Builder setNumSchemaTypesFiltered(int value) {
        copyOnWrite();
        instance.setNumSchemaTypesFiltered(value);
        return this;
      }
      /**
       * <pre>
       * Number of schema types filtered in this query.
       * </pre>
       *
       * <code>optional int32 num_schema_types_filtered = 4;</code>
       */
      public Builder clearNumSchemaTypesFiltered() {
        copyOnWrite();
        instance.clearNumSchemaTypesFiltered();
        return this;
      }

      /**
       * <pre>
       * Ranking strategy.
       * </pre>
       *
       * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 5;</code>
       */
      @java.lang.Override
      public boolean hasRankingStrategy() {
        return instance.hasRankingStrategy();
      }
      /**
       * <pre>
       * Ranking strategy.
       * </pre>
       *
       * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 5;</code>
       */
      @java.lang.Override
      public com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code getRankingStrategy() {
        return instance.getRankingStrategy();
      }
      /**
       * <pre>
       * Ranking strategy.
       * </pre>
       *
       * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 5;</code>
       */
      public Builder setRankingStrategy(com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code value) {
        copyOnWrite();
        instance.setRankingStrategy(value);
        return this;
      }
      /**
       * <pre>
       * Ranking strategy.
       * </pre>
       *
       * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 5;</code>
       */
      public Builder clearRankingStrategy() {
        copyOnWrite();
        instance.clearRankingStrategy();
        return this;
      }

      /**
       * <pre>
       * Number of documents scored in this query.
       * </pre>
       *
       * <code>optional int32 num_documents_scored = 6;</code>
       */
      @java.lang.Override
      public boolean hasNumDocumentsScored() {
        return instance.hasNumDocumentsScored();
      }
      /**
       * <pre>
       * Number of documents scored in this query.
       * </pre>
       *
       * <code>optional int32 num_documents_scored = 6;</code>
       */
      @java.lang.Override
      public int getNumDocumentsScored() {
        return instance.getNumDocumentsScored();
      }
      /**
       * <pre>
       * Number of documents scored in this query.
       * </pre>
       *
       * <code>optional int32 num_documents_scored = 6;</code>
       */
      public Builder setNumDocumentsScored(int value) {
        copyOnWrite();
        instance.setNumDocumentsScored(value);
        return this;
      }
      /**
       * <pre>
       * Number of documents scored in this query.
       * </pre>
       *
       * <code>optional int32 num_documents_scored = 6;</code>
       */
      public Builder clearNumDocumentsScored() {
        copyOnWrite();
        instance.clearNumDocumentsScored();
        return this;
      }

      /**
       * <pre>
       * Time spent to parse query in milliseconds.
       * </pre>
       *
       * <code>optional int32 parse_query_latency_ms = 7;</code>
       */
      @java.lang.Override
      public boolean hasParseQueryLatencyMs() {
        return instance.hasParseQueryLatencyMs();
      }
      /**
       * <pre>
       * Time spent to parse query in milliseconds.
       * </pre>
       *
       * <code>optional int32 parse_query_latency_ms = 7;</code>
       */
      @java.lang.Override
      public int getParseQueryLatencyMs() {
        return instance.getParseQueryLatencyMs();
      }
      /**
       * <pre>
       * Time spent to parse query in milliseconds.
       * </pre>
       *
       * <code>optional int32 parse_query_latency_ms = 7;</code>
       */
      public Builder setParseQueryLatencyMs(int value) {
        copyOnWrite();
        instance.setParseQueryLatencyMs(value);
        return this;
      }
      /**
       * <pre>
       * Time spent to parse query in milliseconds.
       * </pre>
       *
       * <code>optional int32 parse_query_latency_ms = 7;</code>
       */
      public Builder clearParseQueryLatencyMs() {
        copyOnWrite();
        instance.clearParseQueryLatencyMs();
        return this;
      }

      /**
       * <pre>
       * Time spent to score the results in milliseconds.
       * </pre>
       *
       * <code>optional int32 scoring_latency_ms = 8;</code>
       */
      @java.lang.Override
      public boolean hasScoringLatencyMs() {
        return instance.hasScoringLatencyMs();
      }
      /**
       * <pre>
       * Time spent to score the results in milliseconds.
       * </pre>
       *
       * <code>optional int32 scoring_latency_ms = 8;</code>
       */
      @java.lang.Override
      public int getScoringLatencyMs() {
        return instance.getScoringLatencyMs();
      }
      /**
       * <pre>
       * Time spent to score the results in milliseconds.
       * </pre>
       *
       * <code>optional int32 scoring_latency_ms = 8;</code>
       */
      public Builder setScoringLatencyMs(int value) {
        copyOnWrite();
        instance.setScoringLatencyMs(value);
        return this;
      }
      /**
       * <pre>
       * Time spent to score the results in milliseconds.
       * </pre>
       *
       * <code>optional int32 scoring_latency_ms = 8;</code>
       */
      public Builder clearScoringLatencyMs() {
        copyOnWrite();
        instance.clearScoringLatencyMs();
        return this;
      }

      /**
       * <pre>
       * Whether this query is a numeric query.
       * </pre>
       *
       * <code>optional bool is_numeric_query = 9;</code>
       */
      @java.lang.Override
      public boolean hasIsNumericQuery() {
        return instance.hasIsNumericQuery();
      }
      /**
       * <pre>
       * Whether this query is a numeric query.
       * </pre>
       *
       * <code>optional bool is_numeric_query = 9;</code>
       */
      @java.lang.Override
      public boolean getIsNumericQuery() {
        return instance.getIsNumericQuery();
      }
      /**
       * <pre>
       * Whether this query is a numeric query.
       * </pre>
       *
       * <code>optional bool is_numeric_query = 9;</code>
       */
      public Builder setIsNumericQuery(boolean value) {
        copyOnWrite();
        instance.setIsNumericQuery(value);
        return this;
      }
      /**
       * <pre>
       * Whether this query is a numeric query.
       * </pre>
       *
       * <code>optional bool is_numeric_query = 9;</code>
       */
      public Builder clearIsNumericQuery() {
        copyOnWrite();
        instance.clearIsNumericQuery();
        return this;
      }

      /**
       * <pre>
       * Number of fetched hits in the lite index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_lite_index = 10;</code>
       */
      @java.lang.Override
      public boolean hasNumFetchedHitsLiteIndex() {
        return instance.hasNumFetchedHitsLiteIndex();
      }
      /**
       * <pre>
       * Number of fetched hits in the lite index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_lite_index = 10;</code>
       */
      @java.lang.Override
      public int getNumFetchedHitsLiteIndex() {
        return instance.getNumFetchedHitsLiteIndex();
      }
      /**
       * <pre>
       * Number of fetched hits in the lite index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_lite_index = 10;</code>
       */
      public Builder setNumFetchedHitsLiteIndex(int value) {
        copyOnWrite();
        instance.setNumFetchedHitsLiteIndex(value);
        return this;
      }
      /**
       * <pre>
       * Number of fetched hits in the lite index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_lite_index = 10;</code>
       */
      public Builder clearNumFetchedHitsLiteIndex() {
        copyOnWrite();
        instance.clearNumFetchedHitsLiteIndex();
        return this;
      }

      /**
       * <pre>
       * Number of fetched hits in the main index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_main_index = 11;</code>
       */
      @java.lang.Override
      public boolean hasNumFetchedHitsMainIndex() {
        return instance.hasNumFetchedHitsMainIndex();
      }
      /**
       * <pre>
       * Number of fetched hits in the main index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_main_index = 11;</code>
       */
      @java.lang.Override
      public int getNumFetchedHitsMainIndex() {
        return instance.getNumFetchedHitsMainIndex();
      }
      /**
       * <pre>
       * Number of fetched hits in the main index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_main_index = 11;</code>
       */
      public Builder setNumFetchedHitsMainIndex(int value) {
        copyOnWrite();
        instance.setNumFetchedHitsMainIndex(value);
        return this;
      }
      /**
       * <pre>
       * Number of fetched hits in the main index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_main_index = 11;</code>
       */
      public Builder clearNumFetchedHitsMainIndex() {
        copyOnWrite();
        instance.clearNumFetchedHitsMainIndex();
        return this;
      }

      /**
       * <pre>
       * Number of fetched hits in the integer index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_integer_index = 12;</code>
       */
      @java.lang.Override
      public boolean hasNumFetchedHitsIntegerIndex() {
        return instance.hasNumFetchedHitsIntegerIndex();
      }
      /**
       * <pre>
       * Number of fetched hits in the integer index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_integer_index = 12;</code>
       */
      @java.lang.Override
      public int getNumFetchedHitsIntegerIndex() {
        return instance.getNumFetchedHitsIntegerIndex();
      }
      /**
       * <pre>
       * Number of fetched hits in the integer index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_integer_index = 12;</code>
       */
      public Builder setNumFetchedHitsIntegerIndex(int value) {
        copyOnWrite();
        instance.setNumFetchedHitsIntegerIndex(value);
        return this;
      }
      /**
       * <pre>
       * Number of fetched hits in the integer index.
       * </pre>
       *
       * <code>optional int32 num_fetched_hits_integer_index = 12;</code>
       */
      public Builder clearNumFetchedHitsIntegerIndex() {
        copyOnWrite();
        instance.clearNumFetchedHitsIntegerIndex();
        return this;
      }

      /**
       * <pre>
       * Time passed on the lexer extracting terms from raw query text.
       * </pre>
       *
       * <code>optional int32 query_processor_lexer_extract_token_latency_ms = 13;</code>
       */
      @java.lang.Override
      public boolean hasQueryProcessorLexerExtractTokenLatencyMs() {
        return instance.hasQueryProcessorLexerExtractTokenLatencyMs();
      }
      /**
       * <pre>
       * Time passed on the lexer extracting terms from raw query text.
       * </pre>
       *
       * <code>optional int32 query_processor_lexer_extract_token_latency_ms = 13;</code>
       */
      @java.lang.Override
      public int getQueryProcessorLexerExtractTokenLatencyMs() {
        return instance.getQueryProcessorLexerExtractTokenLatencyMs();
      }
      /**
       * <pre>
       * Time passed on the lexer extracting terms from raw query text.
       * </pre>
       *
       * <code>optional int32 query_processor_lexer_extract_token_latency_ms = 13;</code>
       */
      public Builder setQueryProcessorLexerExtractTokenLatencyMs(int value) {
        copyOnWrite();
        instance.setQueryProcessorLexerExtractTokenLatencyMs(value);
        return this;
      }
      /**
       * <pre>
       * Time passed on the lexer extracting terms from raw query text.
       * </pre>
       *
       * <code>optional int32 query_processor_lexer_extract_token_latency_ms = 13;</code>
       */
      public Builder clearQueryProcessorLexerExtractTokenLatencyMs() {
        copyOnWrite();
        instance.clearQueryProcessorLexerExtractTokenLatencyMs();
        return this;
      }

      /**
       * <pre>
       * Time passed for the query parser consuming the token stream generated by the lexer.
       * </pre>
       *
       * <code>optional int32 query_processor_parser_consume_query_latency_ms = 14;</code>
       */
      @java.lang.Override
      public boolean hasQueryProcessorParserConsumeQueryLatencyMs() {
        return instance.hasQueryProcessorParserConsumeQueryLatencyMs();
      }
      /**
       * <pre>
       * Time passed for the query parser consuming the token stream generated by the lexer.
       * </pre>
       *
       * <code>optional int32 query_processor_parser_consume_query_latency_ms = 14;</code>
       */
      @java.lang.Override
      public int getQueryProcessorParserConsumeQueryLatencyMs() {
        return instance.getQueryProcessorParserConsumeQueryLatencyMs();
      }
      /**
       * <pre>
       * Time passed for the query parser consuming the token stream generated by the lexer.
       * </pre>
       *
       * <code>optional int32 query_processor_parser_consume_query_latency_ms = 14;</code>
       */
      public Builder setQueryProcessorParserConsumeQueryLatencyMs(int value) {
        copyOnWrite();
        instance.setQueryProcessorParserConsumeQueryLatencyMs(value);
        return this;
      }
      /**
       * <pre>
       * Time passed for the query parser consuming the token stream generated by the lexer.
       * </pre>
       *
       * <code>optional int32 query_processor_parser_consume_query_latency_ms = 14;</code>
       */
      public Builder clearQueryProcessorParserConsumeQueryLatencyMs() {
        copyOnWrite();
        instance.clearQueryProcessorParserConsumeQueryLatencyMs();
        return this;
      }

      /**
       * <pre>
       * Time passed for the query visitor building up the query iterator.
       * </pre>
       *
       * <code>optional int32 query_processor_query_visitor_latency_ms = 15;</code>
       */
      @java.lang.Override
      public boolean hasQueryProcessorQueryVisitorLatencyMs() {
        return instance.hasQueryProcessorQueryVisitorLatencyMs();
      }
      /**
       * <pre>
       * Time passed for the query visitor building up the query iterator.
       * </pre>
       *
       * <code>optional int32 query_processor_query_visitor_latency_ms = 15;</code>
       */
      @java.lang.Override
      public int getQueryProcessorQueryVisitorLatencyMs() {
        return instance.getQueryProcessorQueryVisitorLatencyMs();
      }
      /**
       * <pre>
       * Time passed for the query visitor building up the query iterator.
       * </pre>
       *
       * <code>optional int32 query_processor_query_visitor_latency_ms = 15;</code>
       */
      public Builder setQueryProcessorQueryVisitorLatencyMs(int value) {
        copyOnWrite();
        instance.setQueryProcessorQueryVisitorLatencyMs(value);
        return this;
      }
      /**
       * <pre>
       * Time passed for the query visitor building up the query iterator.
       * </pre>
       *
       * <code>optional int32 query_processor_query_visitor_latency_ms = 15;</code>
       */
      public Builder clearQueryProcessorQueryVisitorLatencyMs() {
        copyOnWrite();
        instance.clearQueryProcessorQueryVisitorLatencyMs();
        return this;
      }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.android.icing.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.google.android.icing.proto.QueryStatsProto.SearchStats();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "queryLength_",
              "numTerms_",
              "numNamespacesFiltered_",
              "numSchemaTypesFiltered_",
              "rankingStrategy_",
              com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code.internalGetVerifier(),
              "numDocumentsScored_",
              "parseQueryLatencyMs_",
              "scoringLatencyMs_",
              "isNumericQuery_",
              "numFetchedHitsLiteIndex_",
              "numFetchedHitsMainIndex_",
              "numFetchedHitsIntegerIndex_",
              "queryProcessorLexerExtractTokenLatencyMs_",
              "queryProcessorParserConsumeQueryLatencyMs_",
              "queryProcessorQueryVisitorLatencyMs_",
            };
            java.lang.String info =
                "\u0001\u000f\u0000\u0001\u0001\u000f\u000f\u0000\u0000\u0000\u0001\u1004\u0000\u0002" +
                "\u1004\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u180c\u0004\u0006\u1004\u0005" +
                "\u0007\u1004\u0006\b\u1004\u0007\t\u1007\b\n\u1004\t\u000b\u1004\n\f\u1004\u000b" +
                "\r\u1004\f\u000e\u1004\r\u000f\u1004\u000e";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.android.icing.protobuf.Parser<com.google.android.icing.proto.QueryStatsProto.SearchStats> parser = PARSER;
          if (parser == null) {
            synchronized (com.google.android.icing.proto.QueryStatsProto.SearchStats.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.google.android.icing.proto.QueryStatsProto.SearchStats>(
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


    private static final com.google.android.icing.proto.QueryStatsProto.SearchStats DEFAULT_INSTANCE;
    static {
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = new SearchStats();
      com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
          SearchStats.class, DEFAULT_INSTANCE);
    }

    public static com.google.android.icing.proto.QueryStatsProto.SearchStats getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.android.icing.protobuf.Parser<SearchStats> PARSER;

    public static com.google.android.icing.protobuf.Parser<SearchStats> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  private int bitField0_;
  public static final int QUERY_LENGTH_FIELD_NUMBER = 16;
  private int queryLength_;
  /**
   * <pre>
   * Length of the query.
   * </pre>
   *
   * <code>optional int32 query_length = 16;</code>
   */
  @java.lang.Override
  public boolean hasQueryLength() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Length of the query.
   * </pre>
   *
   * <code>optional int32 query_length = 16;</code>
   */
  @java.lang.Override
  public int getQueryLength() {
    return queryLength_;
  }
  /**
   * <pre>
   * Length of the query.
   * </pre>
   *
   * <code>optional int32 query_length = 16;</code>
   */
  private void setQueryLength(int value) {
    bitField0_ |= 0x00000001;
    queryLength_ = value;
  }
  /**
   * <pre>
   * Length of the query.
   * </pre>
   *
   * <code>optional int32 query_length = 16;</code>
   */
  private void clearQueryLength() {
    bitField0_ = (bitField0_ & ~0x00000001);
    queryLength_ = 0;
  }

  public static final int NUM_TERMS_FIELD_NUMBER = 1;
  private int numTerms_;
  /**
   * <pre>
   * Number of terms in the query string.
   * </pre>
   *
   * <code>optional int32 num_terms = 1;</code>
   */
  @java.lang.Override
  public boolean hasNumTerms() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * Number of terms in the query string.
   * </pre>
   *
   * <code>optional int32 num_terms = 1;</code>
   */
  @java.lang.Override
  public int getNumTerms() {
    return numTerms_;
  }
  /**
   * <pre>
   * Number of terms in the query string.
   * </pre>
   *
   * <code>optional int32 num_terms = 1;</code>
   */
  private void setNumTerms(int value) {
    bitField0_ |= 0x00000002;
    numTerms_ = value;
  }
  /**
   * <pre>
   * Number of terms in the query string.
   * </pre>
   *
   * <code>optional int32 num_terms = 1;</code>
   */
  private void clearNumTerms() {
    bitField0_ = (bitField0_ & ~0x00000002);
    numTerms_ = 0;
  }

  public static final int NUM_NAMESPACES_FILTERED_FIELD_NUMBER = 2;
  private int numNamespacesFiltered_;
  /**
   * <pre>
   * Number of namespaces filtered in this query.
   * </pre>
   *
   * <code>optional int32 num_namespaces_filtered = 2;</code>
   */
  @java.lang.Override
  public boolean hasNumNamespacesFiltered() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * Number of namespaces filtered in this query.
   * </pre>
   *
   * <code>optional int32 num_namespaces_filtered = 2;</code>
   */
  @java.lang.Override
  public int getNumNamespacesFiltered() {
    return numNamespacesFiltered_;
  }
  /**
   * <pre>
   * Number of namespaces filtered in this query.
   * </pre>
   *
   * <code>optional int32 num_namespaces_filtered = 2;</code>
   */
  private void setNumNamespacesFiltered(int value) {
    bitField0_ |= 0x00000004;
    numNamespacesFiltered_ = value;
  }
  /**
   * <pre>
   * Number of namespaces filtered in this query.
   * </pre>
   *
   * <code>optional int32 num_namespaces_filtered = 2;</code>
   */
  private void clearNumNamespacesFiltered() {
    bitField0_ = (bitField0_ & ~0x00000004);
    numNamespacesFiltered_ = 0;
  }

  public static final int NUM_SCHEMA_TYPES_FILTERED_FIELD_NUMBER = 3;
  private int numSchemaTypesFiltered_;
  /**
   * <pre>
   * Number of schema types filtered in this query.
   * </pre>
   *
   * <code>optional int32 num_schema_types_filtered = 3;</code>
   */
  @java.lang.Override
  public boolean hasNumSchemaTypesFiltered() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * Number of schema types filtered in this query.
   * </pre>
   *
   * <code>optional int32 num_schema_types_filtered = 3;</code>
   */
  @java.lang.Override
  public int getNumSchemaTypesFiltered() {
    return numSchemaTypesFiltered_;
  }
  /**
   * <pre>
   * Number of schema types filtered in this query.
   * </pre>
   *
   * <code>optional int32 num_schema_types_filtered = 3;</code>
   */
  private void setNumSchemaTypesFiltered(int value) {
    bitField0_ |= 0x00000008;
    numSchemaTypesFiltered_ = value;
  }
  /**
   * <pre>
   * Number of schema types filtered in this query.
   * </pre>
   *
   * <code>optional int32 num_schema_types_filtered = 3;</code>
   */
  private void clearNumSchemaTypesFiltered() {
    bitField0_ = (bitField0_ & ~0x00000008);
    numSchemaTypesFiltered_ = 0;
  }

  public static final int RANKING_STRATEGY_FIELD_NUMBER = 4;
  private int rankingStrategy_;
  /**
   * <pre>
   * Ranking strategy.
   * </pre>
   *
   * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 4;</code>
   */
  @java.lang.Override
  public boolean hasRankingStrategy() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   * Ranking strategy.
   * </pre>
   *
   * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 4;</code>
   */
  @java.lang.Override
  public com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code getRankingStrategy() {
    com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code result = com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code.forNumber(rankingStrategy_);
    return result == null ? com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code.NONE : result;
  }
  /**
   * <pre>
   * Ranking strategy.
   * </pre>
   *
   * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 4;</code>
   */
  private void setRankingStrategy(com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code value) {
    rankingStrategy_ = value.getNumber();
    bitField0_ |= 0x00000010;
  }
  /**
   * <pre>
   * Ranking strategy.
   * </pre>
   *
   * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 4;</code>
   */
  private void clearRankingStrategy() {
    bitField0_ = (bitField0_ & ~0x00000010);
    rankingStrategy_ = 0;
  }

  public static final int IS_FIRST_PAGE_FIELD_NUMBER = 5;
  private boolean isFirstPage_;
  /**
   * <pre>
   * Whether this query is for the first page of results.
   * </pre>
   *
   * <code>optional bool is_first_page = 5;</code>
   */
  @java.lang.Override
  public boolean hasIsFirstPage() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   * Whether this query is for the first page of results.
   * </pre>
   *
   * <code>optional bool is_first_page = 5;</code>
   */
  @java.lang.Override
  public boolean getIsFirstPage() {
    return isFirstPage_;
  }
  /**
   * <pre>
   * Whether this query is for the first page of results.
   * </pre>
   *
   * <code>optional bool is_first_page = 5;</code>
   */
  private void setIsFirstPage(boolean value) {
    bitField0_ |= 0x00000020;
    isFirstPage_ = value;
  }
  /**
   * <pre>
   * Whether this query is for the first page of results.
   * </pre>
   *
   * <code>optional bool is_first_page = 5;</code>
   */
  private void clearIsFirstPage() {
    bitField0_ = (bitField0_ & ~0x00000020);
    isFirstPage_ = false;
  }

  public static final int REQUESTED_PAGE_SIZE_FIELD_NUMBER = 6;
  private int requestedPageSize_;
  /**
   * <pre>
   * The requested page size for the current query.
   * </pre>
   *
   * <code>optional int32 requested_page_size = 6;</code>
   */
  @java.lang.Override
  public boolean hasRequestedPageSize() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <pre>
   * The requested page size for the current query.
   * </pre>
   *
   * <code>optional int32 requested_page_size = 6;</code>
   */
  @java.lang.Override
  public int getRequestedPageSize() {
    return requestedPageSize_;
  }
  /**
   * <pre>
   * The requested page size for the current query.
   * </pre>
   *
   * <code>optional int32 requested_page_size = 6;</code>
   */
  private void setRequestedPageSize(int value) {
    bitField0_ |= 0x00000040;
    requestedPageSize_ = value;
  }
  /**
   * <pre>
   * The requested page size for the current query.
   * </pre>
   *
   * <code>optional int32 requested_page_size = 6;</code>
   */
  private void clearRequestedPageSize() {
    bitField0_ = (bitField0_ & ~0x00000040);
    requestedPageSize_ = 0;
  }

  public static final int NUM_RESULTS_RETURNED_CURRENT_PAGE_FIELD_NUMBER = 7;
  private int numResultsReturnedCurrentPage_;
  /**
   * <pre>
   * Number of results returned in the current page.
   * </pre>
   *
   * <code>optional int32 num_results_returned_current_page = 7;</code>
   */
  @java.lang.Override
  public boolean hasNumResultsReturnedCurrentPage() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * <pre>
   * Number of results returned in the current page.
   * </pre>
   *
   * <code>optional int32 num_results_returned_current_page = 7;</code>
   */
  @java.lang.Override
  public int getNumResultsReturnedCurrentPage() {
    return numResultsReturnedCurrentPage_;
  }
  /**
   * <pre>
   * Number of results returned in the current page.
   * </pre>
   *
   * <code>optional int32 num_results_returned_current_page = 7;</code>
   */
  private void setNumResultsReturnedCurrentPage(int value) {
    bitField0_ |= 0x00000080;
    numResultsReturnedCurrentPage_ = value;
  }
  /**
   * <pre>
   * Number of results returned in the current page.
   * </pre>
   *
   * <code>optional int32 num_results_returned_current_page = 7;</code>
   */
  private void clearNumResultsReturnedCurrentPage() {
    bitField0_ = (bitField0_ & ~0x00000080);
    numResultsReturnedCurrentPage_ = 0;
  }

  public static final int NUM_DOCUMENTS_SCORED_FIELD_NUMBER = 8;
  private int numDocumentsScored_;
  /**
   * <pre>
   * Number of documents scored in this query.
   * </pre>
   *
   * <code>optional int32 num_documents_scored = 8;</code>
   */
  @java.lang.Override
  public boolean hasNumDocumentsScored() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * <pre>
   * Number of documents scored in this query.
   * </pre>
   *
   * <code>optional int32 num_documents_scored = 8;</code>
   */
  @java.lang.Override
  public int getNumDocumentsScored() {
    return numDocumentsScored_;
  }
  /**
   * <pre>
   * Number of documents scored in this query.
   * </pre>
   *
   * <code>optional int32 num_documents_scored = 8;</code>
   */
  private void setNumDocumentsScored(int value) {
    bitField0_ |= 0x00000100;
    numDocumentsScored_ = value;
  }
  /**
   * <pre>
   * Number of documents scored in this query.
   * </pre>
   *
   * <code>optional int32 num_documents_scored = 8;</code>
   */
  private void clearNumDocumentsScored() {
    bitField0_ = (bitField0_ & ~0x00000100);
    numDocumentsScored_ = 0;
  }

  public static final int NUM_RESULTS_WITH_SNIPPETS_FIELD_NUMBER = 15;
  private int numResultsWithSnippets_;
  /**
   * <pre>
   * Number of results with snippets.
   * </pre>
   *
   * <code>optional int32 num_results_with_snippets = 15;</code>
   */
  @java.lang.Override
  public boolean hasNumResultsWithSnippets() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * <pre>
   * Number of results with snippets.
   * </pre>
   *
   * <code>optional int32 num_results_with_snippets = 15;</code>
   */
  @java.lang.Override
  public int getNumResultsWithSnippets() {
    return numResultsWithSnippets_;
  }
  /**
   * <pre>
   * Number of results with snippets.
   * </pre>
   *
   * <code>optional int32 num_results_with_snippets = 15;</code>
   */
  private void setNumResultsWithSnippets(int value) {
    bitField0_ |= 0x00000200;
    numResultsWithSnippets_ = value;
  }
  /**
   * <pre>
   * Number of results with snippets.
   * </pre>
   *
   * <code>optional int32 num_results_with_snippets = 15;</code>
   */
  private void clearNumResultsWithSnippets() {
    bitField0_ = (bitField0_ & ~0x00000200);
    numResultsWithSnippets_ = 0;
  }

  public static final int LATENCY_MS_FIELD_NUMBER = 10;
  private int latencyMs_;
  /**
   * <pre>
   * End-to-end query latency in milliseconds.
   * </pre>
   *
   * <code>optional int32 latency_ms = 10;</code>
   */
  @java.lang.Override
  public boolean hasLatencyMs() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * <pre>
   * End-to-end query latency in milliseconds.
   * </pre>
   *
   * <code>optional int32 latency_ms = 10;</code>
   */
  @java.lang.Override
  public int getLatencyMs() {
    return latencyMs_;
  }
  /**
   * <pre>
   * End-to-end query latency in milliseconds.
   * </pre>
   *
   * <code>optional int32 latency_ms = 10;</code>
   */
  private void setLatencyMs(int value) {
    bitField0_ |= 0x00000400;
    latencyMs_ = value;
  }
  /**
   * <pre>
   * End-to-end query latency in milliseconds.
   * </pre>
   *
   * <code>optional int32 latency_ms = 10;</code>
   */
  private void clearLatencyMs() {
    bitField0_ = (bitField0_ & ~0x00000400);
    latencyMs_ = 0;
  }

  public static final int PARSE_QUERY_LATENCY_MS_FIELD_NUMBER = 11;
  private int parseQueryLatencyMs_;
  /**
   * <pre>
   * Time spent to parse query in milliseconds.
   * </pre>
   *
   * <code>optional int32 parse_query_latency_ms = 11;</code>
   */
  @java.lang.Override
  public boolean hasParseQueryLatencyMs() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * <pre>
   * Time spent to parse query in milliseconds.
   * </pre>
   *
   * <code>optional int32 parse_query_latency_ms = 11;</code>
   */
  @java.lang.Override
  public int getParseQueryLatencyMs() {
    return parseQueryLatencyMs_;
  }
  /**
   * <pre>
   * Time spent to parse query in milliseconds.
   * </pre>
   *
   * <code>optional int32 parse_query_latency_ms = 11;</code>
   */
  private void setParseQueryLatencyMs(int value) {
    bitField0_ |= 0x00000800;
    parseQueryLatencyMs_ = value;
  }
  /**
   * <pre>
   * Time spent to parse query in milliseconds.
   * </pre>
   *
   * <code>optional int32 parse_query_latency_ms = 11;</code>
   */
  private void clearParseQueryLatencyMs() {
    bitField0_ = (bitField0_ & ~0x00000800);
    parseQueryLatencyMs_ = 0;
  }

  public static final int SCORING_LATENCY_MS_FIELD_NUMBER = 12;
  private int scoringLatencyMs_;
  /**
   * <pre>
   * Time spent to score the results in milliseconds.
   * </pre>
   *
   * <code>optional int32 scoring_latency_ms = 12;</code>
   */
  @java.lang.Override
  public boolean hasScoringLatencyMs() {
    return ((bitField0_ & 0x00001000) != 0);
  }
  /**
   * <pre>
   * Time spent to score the results in milliseconds.
   * </pre>
   *
   * <code>optional int32 scoring_latency_ms = 12;</code>
   */
  @java.lang.Override
  public int getScoringLatencyMs() {
    return scoringLatencyMs_;
  }
  /**
   * <pre>
   * Time spent to score the results in milliseconds.
   * </pre>
   *
   * <code>optional int32 scoring_latency_ms = 12;</code>
   */
  private void setScoringLatencyMs(int value) {
    bitField0_ |= 0x00001000;
    scoringLatencyMs_ = value;
  }
  /**
   * <pre>
   * Time spent to score the results in milliseconds.
   * </pre>
   *
   * <code>optional int32 scoring_latency_ms = 12;</code>
   */
  private void clearScoringLatencyMs() {
    bitField0_ = (bitField0_ & ~0x00001000);
    scoringLatencyMs_ = 0;
  }

  public static final int RANKING_LATENCY_MS_FIELD_NUMBER = 13;
  private int rankingLatencyMs_;
  /**
   * <pre>
   * Time spent to rank the documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 ranking_latency_ms = 13;</code>
   */
  @java.lang.Override
  public boolean hasRankingLatencyMs() {
    return ((bitField0_ & 0x00002000) != 0);
  }
  /**
   * <pre>
   * Time spent to rank the documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 ranking_latency_ms = 13;</code>
   */
  @java.lang.Override
  public int getRankingLatencyMs() {
    return rankingLatencyMs_;
  }
  /**
   * <pre>
   * Time spent to rank the documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 ranking_latency_ms = 13;</code>
   */
  private void setRankingLatencyMs(int value) {
    bitField0_ |= 0x00002000;
    rankingLatencyMs_ = value;
  }
  /**
   * <pre>
   * Time spent to rank the documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 ranking_latency_ms = 13;</code>
   */
  private void clearRankingLatencyMs() {
    bitField0_ = (bitField0_ & ~0x00002000);
    rankingLatencyMs_ = 0;
  }

  public static final int DOCUMENT_RETRIEVAL_LATENCY_MS_FIELD_NUMBER = 14;
  private int documentRetrievalLatencyMs_;
  /**
   * <pre>
   * Time spent to retrieve documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 document_retrieval_latency_ms = 14;</code>
   */
  @java.lang.Override
  public boolean hasDocumentRetrievalLatencyMs() {
    return ((bitField0_ & 0x00004000) != 0);
  }
  /**
   * <pre>
   * Time spent to retrieve documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 document_retrieval_latency_ms = 14;</code>
   */
  @java.lang.Override
  public int getDocumentRetrievalLatencyMs() {
    return documentRetrievalLatencyMs_;
  }
  /**
   * <pre>
   * Time spent to retrieve documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 document_retrieval_latency_ms = 14;</code>
   */
  private void setDocumentRetrievalLatencyMs(int value) {
    bitField0_ |= 0x00004000;
    documentRetrievalLatencyMs_ = value;
  }
  /**
   * <pre>
   * Time spent to retrieve documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 document_retrieval_latency_ms = 14;</code>
   */
  private void clearDocumentRetrievalLatencyMs() {
    bitField0_ = (bitField0_ & ~0x00004000);
    documentRetrievalLatencyMs_ = 0;
  }

  public static final int LOCK_ACQUISITION_LATENCY_MS_FIELD_NUMBER = 17;
  private int lockAcquisitionLatencyMs_;
  /**
   * <pre>
   * Number of milliseconds spent acquiring query lock.
   * </pre>
   *
   * <code>optional int32 lock_acquisition_latency_ms = 17;</code>
   */
  @java.lang.Override
  public boolean hasLockAcquisitionLatencyMs() {
    return ((bitField0_ & 0x00008000) != 0);
  }
  /**
   * <pre>
   * Number of milliseconds spent acquiring query lock.
   * </pre>
   *
   * <code>optional int32 lock_acquisition_latency_ms = 17;</code>
   */
  @java.lang.Override
  public int getLockAcquisitionLatencyMs() {
    return lockAcquisitionLatencyMs_;
  }
  /**
   * <pre>
   * Number of milliseconds spent acquiring query lock.
   * </pre>
   *
   * <code>optional int32 lock_acquisition_latency_ms = 17;</code>
   */
  private void setLockAcquisitionLatencyMs(int value) {
    bitField0_ |= 0x00008000;
    lockAcquisitionLatencyMs_ = value;
  }
  /**
   * <pre>
   * Number of milliseconds spent acquiring query lock.
   * </pre>
   *
   * <code>optional int32 lock_acquisition_latency_ms = 17;</code>
   */
  private void clearLockAcquisitionLatencyMs() {
    bitField0_ = (bitField0_ & ~0x00008000);
    lockAcquisitionLatencyMs_ = 0;
  }

  public static final int NATIVE_TO_JAVA_START_TIMESTAMP_MS_FIELD_NUMBER = 18;
  private long nativeToJavaStartTimestampMs_;
  /**
   * <pre>
   * Timestamp taken for the start of native to java jni call.
   * </pre>
   *
   * <code>optional int64 native_to_java_start_timestamp_ms = 18;</code>
   */
  @java.lang.Override
  public boolean hasNativeToJavaStartTimestampMs() {
    return ((bitField0_ & 0x00010000) != 0);
  }
  /**
   * <pre>
   * Timestamp taken for the start of native to java jni call.
   * </pre>
   *
   * <code>optional int64 native_to_java_start_timestamp_ms = 18;</code>
   */
  @java.lang.Override
  public long getNativeToJavaStartTimestampMs() {
    return nativeToJavaStartTimestampMs_;
  }
  /**
   * <pre>
   * Timestamp taken for the start of native to java jni call.
   * </pre>
   *
   * <code>optional int64 native_to_java_start_timestamp_ms = 18;</code>
   */
  private void setNativeToJavaStartTimestampMs(long value) {
    bitField0_ |= 0x00010000;
    nativeToJavaStartTimestampMs_ = value;
  }
  /**
   * <pre>
   * Timestamp taken for the start of native to java jni call.
   * </pre>
   *
   * <code>optional int64 native_to_java_start_timestamp_ms = 18;</code>
   */
  private void clearNativeToJavaStartTimestampMs() {
    bitField0_ = (bitField0_ & ~0x00010000);
    nativeToJavaStartTimestampMs_ = 0L;
  }

  public static final int JAVA_TO_NATIVE_JNI_LATENCY_MS_FIELD_NUMBER = 19;
  private int javaToNativeJniLatencyMs_;
  /**
   * <pre>
   * Java to native jni latency.
   * </pre>
   *
   * <code>optional int32 java_to_native_jni_latency_ms = 19;</code>
   */
  @java.lang.Override
  public boolean hasJavaToNativeJniLatencyMs() {
    return ((bitField0_ & 0x00020000) != 0);
  }
  /**
   * <pre>
   * Java to native jni latency.
   * </pre>
   *
   * <code>optional int32 java_to_native_jni_latency_ms = 19;</code>
   */
  @java.lang.Override
  public int getJavaToNativeJniLatencyMs() {
    return javaToNativeJniLatencyMs_;
  }
  /**
   * <pre>
   * Java to native jni latency.
   * </pre>
   *
   * <code>optional int32 java_to_native_jni_latency_ms = 19;</code>
   */
  private void setJavaToNativeJniLatencyMs(int value) {
    bitField0_ |= 0x00020000;
    javaToNativeJniLatencyMs_ = value;
  }
  /**
   * <pre>
   * Java to native jni latency.
   * </pre>
   *
   * <code>optional int32 java_to_native_jni_latency_ms = 19;</code>
   */
  private void clearJavaToNativeJniLatencyMs() {
    bitField0_ = (bitField0_ & ~0x00020000);
    javaToNativeJniLatencyMs_ = 0;
  }

  public static final int NATIVE_TO_JAVA_JNI_LATENCY_MS_FIELD_NUMBER = 20;
  private int nativeToJavaJniLatencyMs_;
  /**
   * <pre>
   * Native to java jni latency.
   * </pre>
   *
   * <code>optional int32 native_to_java_jni_latency_ms = 20;</code>
   */
  @java.lang.Override
  public boolean hasNativeToJavaJniLatencyMs() {
    return ((bitField0_ & 0x00040000) != 0);
  }
  /**
   * <pre>
   * Native to java jni latency.
   * </pre>
   *
   * <code>optional int32 native_to_java_jni_latency_ms = 20;</code>
   */
  @java.lang.Override
  public int getNativeToJavaJniLatencyMs() {
    return nativeToJavaJniLatencyMs_;
  }
  /**
   * <pre>
   * Native to java jni latency.
   * </pre>
   *
   * <code>optional int32 native_to_java_jni_latency_ms = 20;</code>
   */
  private void setNativeToJavaJniLatencyMs(int value) {
    bitField0_ |= 0x00040000;
    nativeToJavaJniLatencyMs_ = value;
  }
  /**
   * <pre>
   * Native to java jni latency.
   * </pre>
   *
   * <code>optional int32 native_to_java_jni_latency_ms = 20;</code>
   */
  private void clearNativeToJavaJniLatencyMs() {
    bitField0_ = (bitField0_ & ~0x00040000);
    nativeToJavaJniLatencyMs_ = 0;
  }

  public static final int JOIN_LATENCY_MS_FIELD_NUMBER = 21;
  private int joinLatencyMs_;
  /**
   * <pre>
   * Time spent to join the documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 join_latency_ms = 21;</code>
   */
  @java.lang.Override
  public boolean hasJoinLatencyMs() {
    return ((bitField0_ & 0x00080000) != 0);
  }
  /**
   * <pre>
   * Time spent to join the documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 join_latency_ms = 21;</code>
   */
  @java.lang.Override
  public int getJoinLatencyMs() {
    return joinLatencyMs_;
  }
  /**
   * <pre>
   * Time spent to join the documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 join_latency_ms = 21;</code>
   */
  private void setJoinLatencyMs(int value) {
    bitField0_ |= 0x00080000;
    joinLatencyMs_ = value;
  }
  /**
   * <pre>
   * Time spent to join the documents in milliseconds.
   * </pre>
   *
   * <code>optional int32 join_latency_ms = 21;</code>
   */
  private void clearJoinLatencyMs() {
    bitField0_ = (bitField0_ & ~0x00080000);
    joinLatencyMs_ = 0;
  }

  public static final int NUM_JOINED_RESULTS_RETURNED_CURRENT_PAGE_FIELD_NUMBER = 22;
  private int numJoinedResultsReturnedCurrentPage_;
  /**
   * <pre>
   * Number of joined results in the current page.
   * </pre>
   *
   * <code>optional int32 num_joined_results_returned_current_page = 22;</code>
   */
  @java.lang.Override
  public boolean hasNumJoinedResultsReturnedCurrentPage() {
    return ((bitField0_ & 0x00100000) != 0);
  }
  /**
   * <pre>
   * Number of joined results in the current page.
   * </pre>
   *
   * <code>optional int32 num_joined_results_returned_current_page = 22;</code>
   */
  @java.lang.Override
  public int getNumJoinedResultsReturnedCurrentPage() {
    return numJoinedResultsReturnedCurrentPage_;
  }
  /**
   * <pre>
   * Number of joined results in the current page.
   * </pre>
   *
   * <code>optional int32 num_joined_results_returned_current_page = 22;</code>
   */
  private void setNumJoinedResultsReturnedCurrentPage(int value) {
    bitField0_ |= 0x00100000;
    numJoinedResultsReturnedCurrentPage_ = value;
  }
  /**
   * <pre>
   * Number of joined results in the current page.
   * </pre>
   *
   * <code>optional int32 num_joined_results_returned_current_page = 22;</code>
   */
  private void clearNumJoinedResultsReturnedCurrentPage() {
    bitField0_ = (bitField0_ & ~0x00100000);
    numJoinedResultsReturnedCurrentPage_ = 0;
  }

  public static final int IS_JOIN_QUERY_FIELD_NUMBER = 23;
  private boolean isJoinQuery_;
  /**
   * <pre>
   * Whether this query is a join query.
   * </pre>
   *
   * <code>optional bool is_join_query = 23;</code>
   */
  @java.lang.Override
  public boolean hasIsJoinQuery() {
    return ((bitField0_ & 0x00200000) != 0);
  }
  /**
   * <pre>
   * Whether this query is a join query.
   * </pre>
   *
   * <code>optional bool is_join_query = 23;</code>
   */
  @java.lang.Override
  public boolean getIsJoinQuery() {
    return isJoinQuery_;
  }
  /**
   * <pre>
   * Whether this query is a join query.
   * </pre>
   *
   * <code>optional bool is_join_query = 23;</code>
   */
  private void setIsJoinQuery(boolean value) {
    bitField0_ |= 0x00200000;
    isJoinQuery_ = value;
  }
  /**
   * <pre>
   * Whether this query is a join query.
   * </pre>
   *
   * <code>optional bool is_join_query = 23;</code>
   */
  private void clearIsJoinQuery() {
    bitField0_ = (bitField0_ & ~0x00200000);
    isJoinQuery_ = false;
  }

  public static final int PARENT_SEARCH_STATS_FIELD_NUMBER = 24;
  private com.google.android.icing.proto.QueryStatsProto.SearchStats parentSearchStats_;
  /**
   * <pre>
   * Stats for parent query search phase for join.
   * </pre>
   *
   * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
   */
  @java.lang.Override
  public boolean hasParentSearchStats() {
    return ((bitField0_ & 0x00400000) != 0);
  }
  /**
   * <pre>
   * Stats for parent query search phase for join.
   * </pre>
   *
   * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
   */
  @java.lang.Override
  public com.google.android.icing.proto.QueryStatsProto.SearchStats getParentSearchStats() {
    return parentSearchStats_ == null ? com.google.android.icing.proto.QueryStatsProto.SearchStats.getDefaultInstance() : parentSearchStats_;
  }
  /**
   * <pre>
   * Stats for parent query search phase for join.
   * </pre>
   *
   * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
   */
  private void setParentSearchStats(com.google.android.icing.proto.QueryStatsProto.SearchStats value) {
    value.getClass();
  parentSearchStats_ = value;
    bitField0_ |= 0x00400000;
    }
  /**
   * <pre>
   * Stats for parent query search phase for join.
   * </pre>
   *
   * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality", "unchecked"})
  private void mergeParentSearchStats(com.google.android.icing.proto.QueryStatsProto.SearchStats value) {
    value.getClass();
  if (parentSearchStats_ != null &&
        parentSearchStats_ != com.google.android.icing.proto.QueryStatsProto.SearchStats.getDefaultInstance()) {
      parentSearchStats_ =
        com.google.android.icing.proto.QueryStatsProto.SearchStats.newBuilder(parentSearchStats_).mergeFrom(value).buildPartial();
    } else {
      parentSearchStats_ = value;
    }
    bitField0_ |= 0x00400000;
  }
  /**
   * <pre>
   * Stats for parent query search phase for join.
   * </pre>
   *
   * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
   */
  private void clearParentSearchStats() {  parentSearchStats_ = null;
    bitField0_ = (bitField0_ & ~0x00400000);
  }

  public static final int CHILD_SEARCH_STATS_FIELD_NUMBER = 25;
  private com.google.android.icing.proto.QueryStatsProto.SearchStats childSearchStats_;
  /**
   * <pre>
   * Stats for child query search phase for join.
   * </pre>
   *
   * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
   */
  @java.lang.Override
  public boolean hasChildSearchStats() {
    return ((bitField0_ & 0x00800000) != 0);
  }
  /**
   * <pre>
   * Stats for child query search phase for join.
   * </pre>
   *
   * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
   */
  @java.lang.Override
  public com.google.android.icing.proto.QueryStatsProto.SearchStats getChildSearchStats() {
    return childSearchStats_ == null ? com.google.android.icing.proto.QueryStatsProto.SearchStats.getDefaultInstance() : childSearchStats_;
  }
  /**
   * <pre>
   * Stats for child query search phase for join.
   * </pre>
   *
   * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
   */
  private void setChildSearchStats(com.google.android.icing.proto.QueryStatsProto.SearchStats value) {
    value.getClass();
  childSearchStats_ = value;
    bitField0_ |= 0x00800000;
    }
  /**
   * <pre>
   * Stats for child query search phase for join.
   * </pre>
   *
   * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality", "unchecked"})
  private void mergeChildSearchStats(com.google.android.icing.proto.QueryStatsProto.SearchStats value) {
    value.getClass();
  if (childSearchStats_ != null &&
        childSearchStats_ != com.google.android.icing.proto.QueryStatsProto.SearchStats.getDefaultInstance()) {
      childSearchStats_ =
        com.google.android.icing.proto.QueryStatsProto.SearchStats.newBuilder(childSearchStats_).mergeFrom(value).buildPartial();
    } else {
      childSearchStats_ = value;
    }
    bitField0_ |= 0x00800000;
  }
  /**
   * <pre>
   * Stats for child query search phase for join.
   * </pre>
   *
   * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
   */
  private void clearChildSearchStats() {  childSearchStats_ = null;
    bitField0_ = (bitField0_ & ~0x00800000);
  }

  public static final int LITE_INDEX_HIT_BUFFER_BYTE_SIZE_FIELD_NUMBER = 26;
  private long liteIndexHitBufferByteSize_;
  /**
   * <pre>
   * Byte size of the lite index hit buffer.
   * </pre>
   *
   * <code>optional int64 lite_index_hit_buffer_byte_size = 26;</code>
   */
  @java.lang.Override
  public boolean hasLiteIndexHitBufferByteSize() {
    return ((bitField0_ & 0x01000000) != 0);
  }
  /**
   * <pre>
   * Byte size of the lite index hit buffer.
   * </pre>
   *
   * <code>optional int64 lite_index_hit_buffer_byte_size = 26;</code>
   */
  @java.lang.Override
  public long getLiteIndexHitBufferByteSize() {
    return liteIndexHitBufferByteSize_;
  }
  /**
   * <pre>
   * Byte size of the lite index hit buffer.
   * </pre>
   *
   * <code>optional int64 lite_index_hit_buffer_byte_size = 26;</code>
   */
  private void setLiteIndexHitBufferByteSize(long value) {
    bitField0_ |= 0x01000000;
    liteIndexHitBufferByteSize_ = value;
  }
  /**
   * <pre>
   * Byte size of the lite index hit buffer.
   * </pre>
   *
   * <code>optional int64 lite_index_hit_buffer_byte_size = 26;</code>
   */
  private void clearLiteIndexHitBufferByteSize() {
    bitField0_ = (bitField0_ & ~0x01000000);
    liteIndexHitBufferByteSize_ = 0L;
  }

  public static final int LITE_INDEX_HIT_BUFFER_UNSORTED_BYTE_SIZE_FIELD_NUMBER = 27;
  private long liteIndexHitBufferUnsortedByteSize_;
  /**
   * <pre>
   * Byte size of the unsorted part of the lite index hit buffer.
   * </pre>
   *
   * <code>optional int64 lite_index_hit_buffer_unsorted_byte_size = 27;</code>
   */
  @java.lang.Override
  public boolean hasLiteIndexHitBufferUnsortedByteSize() {
    return ((bitField0_ & 0x02000000) != 0);
  }
  /**
   * <pre>
   * Byte size of the unsorted part of the lite index hit buffer.
   * </pre>
   *
   * <code>optional int64 lite_index_hit_buffer_unsorted_byte_size = 27;</code>
   */
  @java.lang.Override
  public long getLiteIndexHitBufferUnsortedByteSize() {
    return liteIndexHitBufferUnsortedByteSize_;
  }
  /**
   * <pre>
   * Byte size of the unsorted part of the lite index hit buffer.
   * </pre>
   *
   * <code>optional int64 lite_index_hit_buffer_unsorted_byte_size = 27;</code>
   */
  private void setLiteIndexHitBufferUnsortedByteSize(long value) {
    bitField0_ |= 0x02000000;
    liteIndexHitBufferUnsortedByteSize_ = value;
  }
  /**
   * <pre>
   * Byte size of the unsorted part of the lite index hit buffer.
   * </pre>
   *
   * <code>optional int64 lite_index_hit_buffer_unsorted_byte_size = 27;</code>
   */
  private void clearLiteIndexHitBufferUnsortedByteSize() {
    bitField0_ = (bitField0_ & ~0x02000000);
    liteIndexHitBufferUnsortedByteSize_ = 0L;
  }

  public static com.google.android.icing.proto.QueryStatsProto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseFrom(
      java.nio.ByteBuffer data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseFrom(
      com.google.android.icing.protobuf.ByteString data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseFrom(
      com.google.android.icing.protobuf.ByteString data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseFrom(byte[] data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseFrom(
      byte[] data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.android.icing.proto.QueryStatsProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.android.icing.proto.QueryStatsProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Stats of the top-level query.
   * </pre>
   */
  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        com.google.android.icing.proto.QueryStatsProto, Builder> implements
      com.google.android.icing.proto.QueryStatsProtoOrBuilder {
    // Construct using com.google.android.icing.proto.QueryStatsProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Length of the query.
     * </pre>
     *
     * <code>optional int32 query_length = 16;</code>
     */
    @java.lang.Override
    public boolean hasQueryLength() {
      return instance.hasQueryLength();
    }
    /**
     * <pre>
     * Length of the query.
     * </pre>
     *
     * <code>optional int32 query_length = 16;</code>
     */
    @java.lang.Override
    public int getQueryLength() {
      return instance.getQueryLength();
    }
    /**
     * <pre>
     * Length of the query.
     * </pre>
     *
     * <code>optional int32 query_length = 16;</code>
     */
    public Builder setQueryLength(int value) {
      copyOnWrite();
      instance.setQueryLength(value);
      return this;
    }
    /**
     * <pre>
     * Length of the query.
     * </pre>
     *
     * <code>optional int32 query_length = 16;</code>
     */
    public Builder clearQueryLength() {
      copyOnWrite();
      instance.clearQueryLength();
      return this;
    }

    /**
     * <pre>
     * Number of terms in the query string.
     * </pre>
     *
     * <code>optional int32 num_terms = 1;</code>
     */
    @java.lang.Override
    public boolean hasNumTerms() {
      return instance.hasNumTerms();
    }
    /**
     * <pre>
     * Number of terms in the query string.
     * </pre>
     *
     * <code>optional int32 num_terms = 1;</code>
     */
    @java.lang.Override
    public int getNumTerms() {
      return instance.getNumTerms();
    }
    /**
     * <pre>
     * Number of terms in the query string.
     * </pre>
     *
     * <code>optional int32 num_terms = 1;</code>
     */
    public Builder setNumTerms(int value) {
      copyOnWrite();
      instance.setNumTerms(value);
      return this;
    }
    /**
     * <pre>
     * Number of terms in the query string.
     * </pre>
     *
     * <code>optional int32 num_terms = 1;</code>
     */
    public Builder clearNumTerms() {
      copyOnWrite();
      instance.clearNumTerms();
      return this;
    }

    /**
     * <pre>
     * Number of namespaces filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_namespaces_filtered = 2;</code>
     */
    @java.lang.Override
    public boolean hasNumNamespacesFiltered() {
      return instance.hasNumNamespacesFiltered();
    }
    /**
     * <pre>
     * Number of namespaces filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_namespaces_filtered = 2;</code>
     */
    @java.lang.Override
    public int getNumNamespacesFiltered() {
      return instance.getNumNamespacesFiltered();
    }
    /**
     * <pre>
     * Number of namespaces filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_namespaces_filtered = 2;</code>
     */
    public Builder setNumNamespacesFiltered(int value) {
      copyOnWrite();
      instance.setNumNamespacesFiltered(value);
      return this;
    }
    /**
     * <pre>
     * Number of namespaces filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_namespaces_filtered = 2;</code>
     */
    public Builder clearNumNamespacesFiltered() {
      copyOnWrite();
      instance.clearNumNamespacesFiltered();
      return this;
    }

    /**
     * <pre>
     * Number of schema types filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_schema_types_filtered = 3;</code>
     */
    @java.lang.Override
    public boolean hasNumSchemaTypesFiltered() {
      return instance.hasNumSchemaTypesFiltered();
    }
    /**
     * <pre>
     * Number of schema types filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_schema_types_filtered = 3;</code>
     */
    @java.lang.Override
    public int getNumSchemaTypesFiltered() {
      return instance.getNumSchemaTypesFiltered();
    }
    /**
     * <pre>
     * Number of schema types filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_schema_types_filtered = 3;</code>
     */
    public Builder setNumSchemaTypesFiltered(int value) {
      copyOnWrite();
      instance.setNumSchemaTypesFiltered(value);
      return this;
    }
    /**
     * <pre>
     * Number of schema types filtered in this query.
     * </pre>
     *
     * <code>optional int32 num_schema_types_filtered = 3;</code>
     */
    public Builder clearNumSchemaTypesFiltered() {
      copyOnWrite();
      instance.clearNumSchemaTypesFiltered();
      return this;
    }

    /**
     * <pre>
     * Ranking strategy.
     * </pre>
     *
     * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 4;</code>
     */
    @java.lang.Override
    public boolean hasRankingStrategy() {
      return instance.hasRankingStrategy();
    }
    /**
     * <pre>
     * Ranking strategy.
     * </pre>
     *
     * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 4;</code>
     */
    @java.lang.Override
    public com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code getRankingStrategy() {
      return instance.getRankingStrategy();
    }
    /**
     * <pre>
     * Ranking strategy.
     * </pre>
     *
     * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 4;</code>
     */
    public Builder setRankingStrategy(com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code value) {
      copyOnWrite();
      instance.setRankingStrategy(value);
      return this;
    }
    /**
     * <pre>
     * Ranking strategy.
     * </pre>
     *
     * <code>optional ScoringSpecProto.RankingStrategy.Code ranking_strategy = 4;</code>
     */
    public Builder clearRankingStrategy() {
      copyOnWrite();
      instance.clearRankingStrategy();
      return this;
    }

    /**
     * <pre>
     * Whether this query is for the first page of results.
     * </pre>
     *
     * <code>optional bool is_first_page = 5;</code>
     */
    @java.lang.Override
    public boolean hasIsFirstPage() {
      return instance.hasIsFirstPage();
    }
    /**
     * <pre>
     * Whether this query is for the first page of results.
     * </pre>
     *
     * <code>optional bool is_first_page = 5;</code>
     */
    @java.lang.Override
    public boolean getIsFirstPage() {
      return instance.getIsFirstPage();
    }
    /**
     * <pre>
     * Whether this query is for the first page of results.
     * </pre>
     *
     * <code>optional bool is_first_page = 5;</code>
     */
    public Builder setIsFirstPage(boolean value) {
      copyOnWrite();
      instance.setIsFirstPage(value);
      return this;
    }
    /**
     * <pre>
     * Whether this query is for the first page of results.
     * </pre>
     *
     * <code>optional bool is_first_page = 5;</code>
     */
    public Builder clearIsFirstPage() {
      copyOnWrite();
      instance.clearIsFirstPage();
      return this;
    }

    /**
     * <pre>
     * The requested page size for the current query.
     * </pre>
     *
     * <code>optional int32 requested_page_size = 6;</code>
     */
    @java.lang.Override
    public boolean hasRequestedPageSize() {
      return instance.hasRequestedPageSize();
    }
    /**
     * <pre>
     * The requested page size for the current query.
     * </pre>
     *
     * <code>optional int32 requested_page_size = 6;</code>
     */
    @java.lang.Override
    public int getRequestedPageSize() {
      return instance.getRequestedPageSize();
    }
    /**
     * <pre>
     * The requested page size for the current query.
     * </pre>
     *
     * <code>optional int32 requested_page_size = 6;</code>
     */
    public Builder setRequestedPageSize(int value) {
      copyOnWrite();
      instance.setRequestedPageSize(value);
      return this;
    }
    /**
     * <pre>
     * The requested page size for the current query.
     * </pre>
     *
     * <code>optional int32 requested_page_size = 6;</code>
     */
    public Builder clearRequestedPageSize() {
      copyOnWrite();
      instance.clearRequestedPageSize();
      return this;
    }

    /**
     * <pre>
     * Number of results returned in the current page.
     * </pre>
     *
     * <code>optional int32 num_results_returned_current_page = 7;</code>
     */
    @java.lang.Override
    public boolean hasNumResultsReturnedCurrentPage() {
      return instance.hasNumResultsReturnedCurrentPage();
    }
    /**
     * <pre>
     * Number of results returned in the current page.
     * </pre>
     *
     * <code>optional int32 num_results_returned_current_page = 7;</code>
     */
    @java.lang.Override
    public int getNumResultsReturnedCurrentPage() {
      return instance.getNumResultsReturnedCurrentPage();
    }
    /**
     * <pre>
     * Number of results returned in the current page.
     * </pre>
     *
     * <code>optional int32 num_results_returned_current_page = 7;</code>
     */
    public Builder setNumResultsReturnedCurrentPage(int value) {
      copyOnWrite();
      instance.setNumResultsReturnedCurrentPage(value);
      return this;
    }
    /**
     * <pre>
     * Number of results returned in the current page.
     * </pre>
     *
     * <code>optional int32 num_results_returned_current_page = 7;</code>
     */
    public Builder clearNumResultsReturnedCurrentPage() {
      copyOnWrite();
      instance.clearNumResultsReturnedCurrentPage();
      return this;
    }

    /**
     * <pre>
     * Number of documents scored in this query.
     * </pre>
     *
     * <code>optional int32 num_documents_scored = 8;</code>
     */
    @java.lang.Override
    public boolean hasNumDocumentsScored() {
      return instance.hasNumDocumentsScored();
    }
    /**
     * <pre>
     * Number of documents scored in this query.
     * </pre>
     *
     * <code>optional int32 num_documents_scored = 8;</code>
     */
    @java.lang.Override
    public int getNumDocumentsScored() {
      return instance.getNumDocumentsScored();
    }
    /**
     * <pre>
     * Number of documents scored in this query.
     * </pre>
     *
     * <code>optional int32 num_documents_scored = 8;</code>
     */
    public Builder setNumDocumentsScored(int value) {
      copyOnWrite();
      instance.setNumDocumentsScored(value);
      return this;
    }
    /**
     * <pre>
     * Number of documents scored in this query.
     * </pre>
     *
     * <code>optional int32 num_documents_scored = 8;</code>
     */
    public Builder clearNumDocumentsScored() {
      copyOnWrite();
      instance.clearNumDocumentsScored();
      return this;
    }

    /**
     * <pre>
     * Number of results with snippets.
     * </pre>
     *
     * <code>optional int32 num_results_with_snippets = 15;</code>
     */
    @java.lang.Override
    public boolean hasNumResultsWithSnippets() {
      return instance.hasNumResultsWithSnippets();
    }
    /**
     * <pre>
     * Number of results with snippets.
     * </pre>
     *
     * <code>optional int32 num_results_with_snippets = 15;</code>
     */
    @java.lang.Override
    public int getNumResultsWithSnippets() {
      return instance.getNumResultsWithSnippets();
    }
    /**
     * <pre>
     * Number of results with snippets.
     * </pre>
     *
     * <code>optional int32 num_results_with_snippets = 15;</code>
     */
    public Builder setNumResultsWithSnippets(int value) {
      copyOnWrite();
      instance.setNumResultsWithSnippets(value);
      return this;
    }
    /**
     * <pre>
     * Number of results with snippets.
     * </pre>
     *
     * <code>optional int32 num_results_with_snippets = 15;</code>
     */
    public Builder clearNumResultsWithSnippets() {
      copyOnWrite();
      instance.clearNumResultsWithSnippets();
      return this;
    }

    /**
     * <pre>
     * End-to-end query latency in milliseconds.
     * </pre>
     *
     * <code>optional int32 latency_ms = 10;</code>
     */
    @java.lang.Override
    public boolean hasLatencyMs() {
      return instance.hasLatencyMs();
    }
    /**
     * <pre>
     * End-to-end query latency in milliseconds.
     * </pre>
     *
     * <code>optional int32 latency_ms = 10;</code>
     */
    @java.lang.Override
    public int getLatencyMs() {
      return instance.getLatencyMs();
    }
    /**
     * <pre>
     * End-to-end query latency in milliseconds.
     * </pre>
     *
     * <code>optional int32 latency_ms = 10;</code>
     */
    public Builder setLatencyMs(int value) {
      copyOnWrite();
      instance.setLatencyMs(value);
      return this;
    }
    /**
     * <pre>
     * End-to-end query latency in milliseconds.
     * </pre>
     *
     * <code>optional int32 latency_ms = 10;</code>
     */
    public Builder clearLatencyMs() {
      copyOnWrite();
      instance.clearLatencyMs();
      return this;
    }

    /**
     * <pre>
     * Time spent to parse query in milliseconds.
     * </pre>
     *
     * <code>optional int32 parse_query_latency_ms = 11;</code>
     */
    @java.lang.Override
    public boolean hasParseQueryLatencyMs() {
      return instance.hasParseQueryLatencyMs();
    }
    /**
     * <pre>
     * Time spent to parse query in milliseconds.
     * </pre>
     *
     * <code>optional int32 parse_query_latency_ms = 11;</code>
     */
    @java.lang.Override
    public int getParseQueryLatencyMs() {
      return instance.getParseQueryLatencyMs();
    }
    /**
     * <pre>
     * Time spent to parse query in milliseconds.
     * </pre>
     *
     * <code>optional int32 parse_query_latency_ms = 11;</code>
     */
    public Builder setParseQueryLatencyMs(int value) {
      copyOnWrite();
      instance.setParseQueryLatencyMs(value);
      return this;
    }
    /**
     * <pre>
     * Time spent to parse query in milliseconds.
     * </pre>
     *
     * <code>optional int32 parse_query_latency_ms = 11;</code>
     */
    public Builder clearParseQueryLatencyMs() {
      copyOnWrite();
      instance.clearParseQueryLatencyMs();
      return this;
    }

    /**
     * <pre>
     * Time spent to score the results in milliseconds.
     * </pre>
     *
     * <code>optional int32 scoring_latency_ms = 12;</code>
     */
    @java.lang.Override
    public boolean hasScoringLatencyMs() {
      return instance.hasScoringLatencyMs();
    }
    /**
     * <pre>
     * Time spent to score the results in milliseconds.
     * </pre>
     *
     * <code>optional int32 scoring_latency_ms = 12;</code>
     */
    @java.lang.Override
    public int getScoringLatencyMs() {
      return instance.getScoringLatencyMs();
    }
    /**
     * <pre>
     * Time spent to score the results in milliseconds.
     * </pre>
     *
     * <code>optional int32 scoring_latency_ms = 12;</code>
     */
    public Builder setScoringLatencyMs(int value) {
      copyOnWrite();
      instance.setScoringLatencyMs(value);
      return this;
    }
    /**
     * <pre>
     * Time spent to score the results in milliseconds.
     * </pre>
     *
     * <code>optional int32 scoring_latency_ms = 12;</code>
     */
    public Builder clearScoringLatencyMs() {
      copyOnWrite();
      instance.clearScoringLatencyMs();
      return this;
    }

    /**
     * <pre>
     * Time spent to rank the documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 ranking_latency_ms = 13;</code>
     */
    @java.lang.Override
    public boolean hasRankingLatencyMs() {
      return instance.hasRankingLatencyMs();
    }
    /**
     * <pre>
     * Time spent to rank the documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 ranking_latency_ms = 13;</code>
     */
    @java.lang.Override
    public int getRankingLatencyMs() {
      return instance.getRankingLatencyMs();
    }
    /**
     * <pre>
     * Time spent to rank the documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 ranking_latency_ms = 13;</code>
     */
    public Builder setRankingLatencyMs(int value) {
      copyOnWrite();
      instance.setRankingLatencyMs(value);
      return this;
    }
    /**
     * <pre>
     * Time spent to rank the documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 ranking_latency_ms = 13;</code>
     */
    public Builder clearRankingLatencyMs() {
      copyOnWrite();
      instance.clearRankingLatencyMs();
      return this;
    }

    /**
     * <pre>
     * Time spent to retrieve documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 document_retrieval_latency_ms = 14;</code>
     */
    @java.lang.Override
    public boolean hasDocumentRetrievalLatencyMs() {
      return instance.hasDocumentRetrievalLatencyMs();
    }
    /**
     * <pre>
     * Time spent to retrieve documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 document_retrieval_latency_ms = 14;</code>
     */
    @java.lang.Override
    public int getDocumentRetrievalLatencyMs() {
      return instance.getDocumentRetrievalLatencyMs();
    }
    /**
     * <pre>
     * Time spent to retrieve documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 document_retrieval_latency_ms = 14;</code>
     */
    public Builder setDocumentRetrievalLatencyMs(int value) {
      copyOnWrite();
      instance.setDocumentRetrievalLatencyMs(value);
      return this;
    }
    /**
     * <pre>
     * Time spent to retrieve documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 document_retrieval_latency_ms = 14;</code>
     */
    public Builder clearDocumentRetrievalLatencyMs() {
      copyOnWrite();
      instance.clearDocumentRetrievalLatencyMs();
      return this;
    }

    /**
     * <pre>
     * Number of milliseconds spent acquiring query lock.
     * </pre>
     *
     * <code>optional int32 lock_acquisition_latency_ms = 17;</code>
     */
    @java.lang.Override
    public boolean hasLockAcquisitionLatencyMs() {
      return instance.hasLockAcquisitionLatencyMs();
    }
    /**
     * <pre>
     * Number of milliseconds spent acquiring query lock.
     * </pre>
     *
     * <code>optional int32 lock_acquisition_latency_ms = 17;</code>
     */
    @java.lang.Override
    public int getLockAcquisitionLatencyMs() {
      return instance.getLockAcquisitionLatencyMs();
    }
    /**
     * <pre>
     * Number of milliseconds spent acquiring query lock.
     * </pre>
     *
     * <code>optional int32 lock_acquisition_latency_ms = 17;</code>
     */
    public Builder setLockAcquisitionLatencyMs(int value) {
      copyOnWrite();
      instance.setLockAcquisitionLatencyMs(value);
      return this;
    }
    /**
     * <pre>
     * Number of milliseconds spent acquiring query lock.
     * </pre>
     *
     * <code>optional int32 lock_acquisition_latency_ms = 17;</code>
     */
    public Builder clearLockAcquisitionLatencyMs() {
      copyOnWrite();
      instance.clearLockAcquisitionLatencyMs();
      return this;
    }

    /**
     * <pre>
     * Timestamp taken for the start of native to java jni call.
     * </pre>
     *
     * <code>optional int64 native_to_java_start_timestamp_ms = 18;</code>
     */
    @java.lang.Override
    public boolean hasNativeToJavaStartTimestampMs() {
      return instance.hasNativeToJavaStartTimestampMs();
    }
    /**
     * <pre>
     * Timestamp taken for the start of native to java jni call.
     * </pre>
     *
     * <code>optional int64 native_to_java_start_timestamp_ms = 18;</code>
     */
    @java.lang.Override
    public long getNativeToJavaStartTimestampMs() {
      return instance.getNativeToJavaStartTimestampMs();
    }
    /**
     * <pre>
     * Timestamp taken for the start of native to java jni call.
     * </pre>
     *
     * <code>optional int64 native_to_java_start_timestamp_ms = 18;</code>
     */
    public Builder setNativeToJavaStartTimestampMs(long value) {
      copyOnWrite();
      instance.setNativeToJavaStartTimestampMs(value);
      return this;
    }
    /**
     * <pre>
     * Timestamp taken for the start of native to java jni call.
     * </pre>
     *
     * <code>optional int64 native_to_java_start_timestamp_ms = 18;</code>
     */
    public Builder clearNativeToJavaStartTimestampMs() {
      copyOnWrite();
      instance.clearNativeToJavaStartTimestampMs();
      return this;
    }

    /**
     * <pre>
     * Java to native jni latency.
     * </pre>
     *
     * <code>optional int32 java_to_native_jni_latency_ms = 19;</code>
     */
    @java.lang.Override
    public boolean hasJavaToNativeJniLatencyMs() {
      return instance.hasJavaToNativeJniLatencyMs();
    }
    /**
     * <pre>
     * Java to native jni latency.
     * </pre>
     *
     * <code>optional int32 java_to_native_jni_latency_ms = 19;</code>
     */
    @java.lang.Override
    public int getJavaToNativeJniLatencyMs() {
      return instance.getJavaToNativeJniLatencyMs();
    }
    /**
     * <pre>
     * Java to native jni latency.
     * </pre>
     *
     * <code>optional int32 java_to_native_jni_latency_ms = 19;</code>
     */
    public Builder setJavaToNativeJniLatencyMs(int value) {
      copyOnWrite();
      instance.setJavaToNativeJniLatencyMs(value);
      return this;
    }
    /**
     * <pre>
     * Java to native jni latency.
     * </pre>
     *
     * <code>optional int32 java_to_native_jni_latency_ms = 19;</code>
     */
    public Builder clearJavaToNativeJniLatencyMs() {
      copyOnWrite();
      instance.clearJavaToNativeJniLatencyMs();
      return this;
    }

    /**
     * <pre>
     * Native to java jni latency.
     * </pre>
     *
     * <code>optional int32 native_to_java_jni_latency_ms = 20;</code>
     */
    @java.lang.Override
    public boolean hasNativeToJavaJniLatencyMs() {
      return instance.hasNativeToJavaJniLatencyMs();
    }
    /**
     * <pre>
     * Native to java jni latency.
     * </pre>
     *
     * <code>optional int32 native_to_java_jni_latency_ms = 20;</code>
     */
    @java.lang.Override
    public int getNativeToJavaJniLatencyMs() {
      return instance.getNativeToJavaJniLatencyMs();
    }
    /**
     * <pre>
     * Native to java jni latency.
     * </pre>
     *
     * <code>optional int32 native_to_java_jni_latency_ms = 20;</code>
     */
    public Builder setNativeToJavaJniLatencyMs(int value) {
      copyOnWrite();
      instance.setNativeToJavaJniLatencyMs(value);
      return this;
    }
    /**
     * <pre>
     * Native to java jni latency.
     * </pre>
     *
     * <code>optional int32 native_to_java_jni_latency_ms = 20;</code>
     */
    public Builder clearNativeToJavaJniLatencyMs() {
      copyOnWrite();
      instance.clearNativeToJavaJniLatencyMs();
      return this;
    }

    /**
     * <pre>
     * Time spent to join the documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 join_latency_ms = 21;</code>
     */
    @java.lang.Override
    public boolean hasJoinLatencyMs() {
      return instance.hasJoinLatencyMs();
    }
    /**
     * <pre>
     * Time spent to join the documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 join_latency_ms = 21;</code>
     */
    @java.lang.Override
    public int getJoinLatencyMs() {
      return instance.getJoinLatencyMs();
    }
    /**
     * <pre>
     * Time spent to join the documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 join_latency_ms = 21;</code>
     */
    public Builder setJoinLatencyMs(int value) {
      copyOnWrite();
      instance.setJoinLatencyMs(value);
      return this;
    }
    /**
     * <pre>
     * Time spent to join the documents in milliseconds.
     * </pre>
     *
     * <code>optional int32 join_latency_ms = 21;</code>
     */
    public Builder clearJoinLatencyMs() {
      copyOnWrite();
      instance.clearJoinLatencyMs();
      return this;
    }

    /**
     * <pre>
     * Number of joined results in the current page.
     * </pre>
     *
     * <code>optional int32 num_joined_results_returned_current_page = 22;</code>
     */
    @java.lang.Override
    public boolean hasNumJoinedResultsReturnedCurrentPage() {
      return instance.hasNumJoinedResultsReturnedCurrentPage();
    }
    /**
     * <pre>
     * Number of joined results in the current page.
     * </pre>
     *
     * <code>optional int32 num_joined_results_returned_current_page = 22;</code>
     */
    @java.lang.Override
    public int getNumJoinedResultsReturnedCurrentPage() {
      return instance.getNumJoinedResultsReturnedCurrentPage();
    }
    /**
     * <pre>
     * Number of joined results in the current page.
     * </pre>
     *
     * <code>optional int32 num_joined_results_returned_current_page = 22;</code>
     */
    public Builder setNumJoinedResultsReturnedCurrentPage(int value) {
      copyOnWrite();
      instance.setNumJoinedResultsReturnedCurrentPage(value);
      return this;
    }
    /**
     * <pre>
     * Number of joined results in the current page.
     * </pre>
     *
     * <code>optional int32 num_joined_results_returned_current_page = 22;</code>
     */
    public Builder clearNumJoinedResultsReturnedCurrentPage() {
      copyOnWrite();
      instance.clearNumJoinedResultsReturnedCurrentPage();
      return this;
    }

    /**
     * <pre>
     * Whether this query is a join query.
     * </pre>
     *
     * <code>optional bool is_join_query = 23;</code>
     */
    @java.lang.Override
    public boolean hasIsJoinQuery() {
      return instance.hasIsJoinQuery();
    }
    /**
     * <pre>
     * Whether this query is a join query.
     * </pre>
     *
     * <code>optional bool is_join_query = 23;</code>
     */
    @java.lang.Override
    public boolean getIsJoinQuery() {
      return instance.getIsJoinQuery();
    }
    /**
     * <pre>
     * Whether this query is a join query.
     * </pre>
     *
     * <code>optional bool is_join_query = 23;</code>
     */
    public Builder setIsJoinQuery(boolean value) {
      copyOnWrite();
      instance.setIsJoinQuery(value);
      return this;
    }
    /**
     * <pre>
     * Whether this query is a join query.
     * </pre>
     *
     * <code>optional bool is_join_query = 23;</code>
     */
    public Builder clearIsJoinQuery() {
      copyOnWrite();
      instance.clearIsJoinQuery();
      return this;
    }

    /**
     * <pre>
     * Stats for parent query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
     */
    @java.lang.Override
    public boolean hasParentSearchStats() {
      return instance.hasParentSearchStats();
    }
    /**
     * <pre>
     * Stats for parent query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
     */
    @java.lang.Override
    public com.google.android.icing.proto.QueryStatsProto.SearchStats getParentSearchStats() {
      return instance.getParentSearchStats();
    }
    /**
     * <pre>
     * Stats for parent query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
     */
    public Builder setParentSearchStats(com.google.android.icing.proto.QueryStatsProto.SearchStats value) {
      copyOnWrite();
      instance.setParentSearchStats(value);
      return this;
      }
    /**
     * <pre>
     * Stats for parent query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
     */
    public Builder setParentSearchStats(
        com.google.android.icing.proto.QueryStatsProto.SearchStats.Builder builderForValue) {
      copyOnWrite();
      instance.setParentSearchStats(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Stats for parent query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
     */
    public Builder mergeParentSearchStats(com.google.android.icing.proto.QueryStatsProto.SearchStats value) {
      copyOnWrite();
      instance.mergeParentSearchStats(value);
      return this;
    }
    /**
     * <pre>
     * Stats for parent query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats parent_search_stats = 24;</code>
     */
    public Builder clearParentSearchStats() {  copyOnWrite();
      instance.clearParentSearchStats();
      return this;
    }

    /**
     * <pre>
     * Stats for child query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
     */
    @java.lang.Override
    public boolean hasChildSearchStats() {
      return instance.hasChildSearchStats();
    }
    /**
     * <pre>
     * Stats for child query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
     */
    @java.lang.Override
    public com.google.android.icing.proto.QueryStatsProto.SearchStats getChildSearchStats() {
      return instance.getChildSearchStats();
    }
    /**
     * <pre>
     * Stats for child query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
     */
    public Builder setChildSearchStats(com.google.android.icing.proto.QueryStatsProto.SearchStats value) {
      copyOnWrite();
      instance.setChildSearchStats(value);
      return this;
      }
    /**
     * <pre>
     * Stats for child query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
     */
    public Builder setChildSearchStats(
        com.google.android.icing.proto.QueryStatsProto.SearchStats.Builder builderForValue) {
      copyOnWrite();
      instance.setChildSearchStats(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Stats for child query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
     */
    public Builder mergeChildSearchStats(com.google.android.icing.proto.QueryStatsProto.SearchStats value) {
      copyOnWrite();
      instance.mergeChildSearchStats(value);
      return this;
    }
    /**
     * <pre>
     * Stats for child query search phase for join.
     * </pre>
     *
     * <code>optional QueryStatsProto.SearchStats child_search_stats = 25;</code>
     */
    public Builder clearChildSearchStats() {  copyOnWrite();
      instance.clearChildSearchStats();
      return this;
    }

    /**
     * <pre>
     * Byte size of the lite index hit buffer.
     * </pre>
     *
     * <code>optional int64 lite_index_hit_buffer_byte_size = 26;</code>
     */
    @java.lang.Override
    public boolean hasLiteIndexHitBufferByteSize() {
      return instance.hasLiteIndexHitBufferByteSize();
    }
    /**
     * <pre>
     * Byte size of the lite index hit buffer.
     * </pre>
     *
     * <code>optional int64 lite_index_hit_buffer_byte_size = 26;</code>
     */
    @java.lang.Override
    public long getLiteIndexHitBufferByteSize() {
      return instance.getLiteIndexHitBufferByteSize();
    }
    /**
     * <pre>
     * Byte size of the lite index hit buffer.
     * </pre>
     *
     * <code>optional int64 lite_index_hit_buffer_byte_size = 26;</code>
     */
    public Builder setLiteIndexHitBufferByteSize(long value) {
      copyOnWrite();
      instance.setLiteIndexHitBufferByteSize(value);
      return this;
    }
    /**
     * <pre>
     * Byte size of the lite index hit buffer.
     * </pre>
     *
     * <code>optional int64 lite_index_hit_buffer_byte_size = 26;</code>
     */
    public Builder clearLiteIndexHitBufferByteSize() {
      copyOnWrite();
      instance.clearLiteIndexHitBufferByteSize();
      return this;
    }

    /**
     * <pre>
     * Byte size of the unsorted part of the lite index hit buffer.
     * </pre>
     *
     * <code>optional int64 lite_index_hit_buffer_unsorted_byte_size = 27;</code>
     */
    @java.lang.Override
    public boolean hasLiteIndexHitBufferUnsortedByteSize() {
      return instance.hasLiteIndexHitBufferUnsortedByteSize();
    }
    /**
     * <pre>
     * Byte size of the unsorted part of the lite index hit buffer.
     * </pre>
     *
     * <code>optional int64 lite_index_hit_buffer_unsorted_byte_size = 27;</code>
     */
    @java.lang.Override
    public long getLiteIndexHitBufferUnsortedByteSize() {
      return instance.getLiteIndexHitBufferUnsortedByteSize();
    }
    /**
     * <pre>
     * Byte size of the unsorted part of the lite index hit buffer.
     * </pre>
     *
     * <code>optional int64 lite_index_hit_buffer_unsorted_byte_size = 27;</code>
     */
    public Builder setLiteIndexHitBufferUnsortedByteSize(long value) {
      copyOnWrite();
      instance.setLiteIndexHitBufferUnsortedByteSize(value);
      return this;
    }
    /**
     * <pre>
     * Byte size of the unsorted part of the lite index hit buffer.
     * </pre>
     *
     * <code>optional int64 lite_index_hit_buffer_unsorted_byte_size = 27;</code>
     */
    public Builder clearLiteIndexHitBufferUnsortedByteSize() {
      copyOnWrite();
      instance.clearLiteIndexHitBufferUnsortedByteSize();
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.android.icing.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.google.android.icing.proto.QueryStatsProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "numTerms_",
            "numNamespacesFiltered_",
            "numSchemaTypesFiltered_",
            "rankingStrategy_",
            com.google.android.icing.proto.ScoringSpecProto.RankingStrategy.Code.internalGetVerifier(),
            "isFirstPage_",
            "requestedPageSize_",
            "numResultsReturnedCurrentPage_",
            "numDocumentsScored_",
            "latencyMs_",
            "parseQueryLatencyMs_",
            "scoringLatencyMs_",
            "rankingLatencyMs_",
            "documentRetrievalLatencyMs_",
            "numResultsWithSnippets_",
            "queryLength_",
            "lockAcquisitionLatencyMs_",
            "nativeToJavaStartTimestampMs_",
            "javaToNativeJniLatencyMs_",
            "nativeToJavaJniLatencyMs_",
            "joinLatencyMs_",
            "numJoinedResultsReturnedCurrentPage_",
            "isJoinQuery_",
            "parentSearchStats_",
            "childSearchStats_",
            "liteIndexHitBufferByteSize_",
            "liteIndexHitBufferUnsortedByteSize_",
          };
          java.lang.String info =
              "\u0001\u001a\u0000\u0001\u0001\u001b\u001a\u0000\u0000\u0000\u0001\u1004\u0001\u0002" +
              "\u1004\u0002\u0003\u1004\u0003\u0004\u180c\u0004\u0005\u1007\u0005\u0006\u1004\u0006" +
              "\u0007\u1004\u0007\b\u1004\b\n\u1004\n\u000b\u1004\u000b\f\u1004\f\r\u1004\r\u000e" +
              "\u1004\u000e\u000f\u1004\t\u0010\u1004\u0000\u0011\u1004\u000f\u0012\u1002\u0010" +
              "\u0013\u1004\u0011\u0014\u1004\u0012\u0015\u1004\u0013\u0016\u1004\u0014\u0017\u1007" +
              "\u0015\u0018\u1009\u0016\u0019\u1009\u0017\u001a\u1002\u0018\u001b\u1002\u0019";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<com.google.android.icing.proto.QueryStatsProto> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.android.icing.proto.QueryStatsProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.android.icing.proto.QueryStatsProto>(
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


  private static final com.google.android.icing.proto.QueryStatsProto DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new QueryStatsProto();
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
        QueryStatsProto.class, DEFAULT_INSTANCE);
  }

  public static com.google.android.icing.proto.QueryStatsProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.android.icing.protobuf.Parser<QueryStatsProto> PARSER;

  public static com.google.android.icing.protobuf.Parser<QueryStatsProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
