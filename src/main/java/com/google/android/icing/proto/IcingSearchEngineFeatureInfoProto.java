package com.google.android.icing.proto;

// One enabled icing feature, as IcingSearchEngineVersionProto lists them; none of its fields is read here.
public final class IcingSearchEngineFeatureInfoProto extends
    com.google.android.icing.protobuf.GeneratedMessageLite<
        IcingSearchEngineFeatureInfoProto, IcingSearchEngineFeatureInfoProto.Builder> implements
    IcingSearchEngineFeatureInfoProtoOrBuilder {
  private IcingSearchEngineFeatureInfoProto() {}

  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        IcingSearchEngineFeatureInfoProto, Builder> implements
      IcingSearchEngineFeatureInfoProtoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.android.icing.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IcingSearchEngineFeatureInfoProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.String info =
              "\u0001\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, null);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<IcingSearchEngineFeatureInfoProto> parser = PARSER;
        if (parser == null) {
          synchronized (IcingSearchEngineFeatureInfoProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IcingSearchEngineFeatureInfoProto>(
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

  private static final IcingSearchEngineFeatureInfoProto DEFAULT_INSTANCE;
  static {
    IcingSearchEngineFeatureInfoProto defaultInstance = new IcingSearchEngineFeatureInfoProto();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
      IcingSearchEngineFeatureInfoProto.class, defaultInstance);
  }

  private static volatile com.google.android.icing.protobuf.Parser<IcingSearchEngineFeatureInfoProto> PARSER;
}
