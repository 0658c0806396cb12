// Stand-in for androidx.appsearch (not served): a schema type and its property configs, held as given.
package androidx.appsearch.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder gathers a schema type and its property configs, and build copies them into an
 * unmodifiable list; StringPropertyConfig.Builder starts at optional cardinality and no joinable
 * value.
 */
public final class AppSearchSchema {
  private final String schemaType;
  private final List<PropertyConfig> properties;

  AppSearchSchema(String schemaType, List<PropertyConfig> properties) {
    this.schemaType = schemaType;
    this.properties = Collections.unmodifiableList(new ArrayList<>(properties));
  }

  public static final class Builder {
    private final String schemaType;
    private final List<PropertyConfig> properties = new ArrayList<>();

    public Builder(String schemaType) {
      this.schemaType = schemaType;
    }

    public Builder addProperty(PropertyConfig propertyConfig) {
      // Unlike androidx.appsearch, which rejects a second property of the same name, this stub
      // keeps both.
      properties.add(propertyConfig);
      return this;
    }

    public AppSearchSchema build() {
      return new AppSearchSchema(schemaType, properties);
    }
  }

  public abstract static class PropertyConfig {
    public static final int CARDINALITY_OPTIONAL = 2;

    final String name;
    final int cardinality;

    PropertyConfig(String name, int cardinality) {
      this.name = name;
      this.cardinality = cardinality;
    }
  }

  public static final class StringPropertyConfig extends PropertyConfig {
    public static final int TOKENIZER_TYPE_PLAIN = 1;
    public static final int INDEXING_TYPE_PREFIXES = 2;
    public static final int JOINABLE_VALUE_TYPE_NONE = 0;

    final int tokenizerType;
    final int indexingType;
    final int joinableValueType;

    StringPropertyConfig(String name, int cardinality, int tokenizerType, int indexingType,
        int joinableValueType) {
      super(name, cardinality);
      this.tokenizerType = tokenizerType;
      this.indexingType = indexingType;
      this.joinableValueType = joinableValueType;
    }

    public static final class Builder {
      private final String name;
      private int cardinality = CARDINALITY_OPTIONAL;
      private int tokenizerType;
      private int indexingType;
      private int joinableValueType = JOINABLE_VALUE_TYPE_NONE;

      public Builder(String name) {
        this.name = name;
      }

      public Builder setCardinality(int cardinality) {
        this.cardinality = cardinality;
        return this;
      }

      public Builder setTokenizerType(int tokenizerType) {
        this.tokenizerType = tokenizerType;
        return this;
      }

      public Builder setIndexingType(int indexingType) {
        this.indexingType = indexingType;
        return this;
      }

      public Builder setJoinableValueType(int joinableValueType) {
        this.joinableValueType = joinableValueType;
        return this;
      }

      public StringPropertyConfig build() {
        return new StringPropertyConfig(name, cardinality, tokenizerType, indexingType,
            joinableValueType);
      }
    }
  }
}
