package com.google.android.icing.proto;

// An icing document, as PutDocumentRequest lists them; none of its fields is read here.
public final class DocumentProto extends
    com.google.android.icing.protobuf.GeneratedMessageLite<
        DocumentProto, DocumentProto.Builder> implements
    DocumentProtoOrBuilder {
  private DocumentProto() {}

  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        DocumentProto, Builder> implements
      DocumentProtoOrBuilder {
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
        return new DocumentProto();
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
        com.google.android.icing.protobuf.Parser<DocumentProto> parser = PARSER;
        if (parser == null) {
          synchronized (DocumentProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DocumentProto>(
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

  private static final DocumentProto DEFAULT_INSTANCE;
  static {
    DocumentProto defaultInstance = new DocumentProto();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DocumentProto.class, defaultInstance);
  }

  private static volatile com.google.android.icing.protobuf.Parser<DocumentProto> PARSER;
}
