package com.google.android.icing.proto;

// Holds the icing ranking strategy enum that QueryStatsProto stores; only its default value is named here.
public final class ScoringSpecProto {
  private ScoringSpecProto() {}

  public static final class RankingStrategy {
    private RankingStrategy() {}

    public enum Code
        implements com.google.android.icing.protobuf.Internal.EnumLite {
      /**
       * <code>NONE = 0;</code>
       */
      NONE(0),
      ;

      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static Code forNumber(int value) {
        switch (value) {
          case 0: return NONE;
          default: return null;
        }
      }

      public static com.google.android.icing.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return CodeVerifier.INSTANCE;
      }

      private static final class CodeVerifier implements
          com.google.android.icing.protobuf.Internal.EnumVerifier {
        static final com.google.android.icing.protobuf.Internal.EnumVerifier
            INSTANCE = new CodeVerifier();
        @java.lang.Override
        public boolean isInRange(int number) {
          return Code.forNumber(number) != null;
        }
      };

      private final int value;

      private Code(int value) {
        this.value = value;
      }
    }
  }
}
