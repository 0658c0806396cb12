// Stand-in for androidx.appsearch (not served): a document as namespace, id, schema type, score and
// string properties, held as given.
package androidx.appsearch.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder's self-typed setters chain across subclass builders; setPropertyString stores a copy of
 * its array, and getPropertyStringArray hands out copies, giving null for a path never set.
 */
public class GenericDocument {
  private final String namespace;
  private final String id;
  private final String schemaType;
  private final int score;
  private final Map<String, String[]> stringProperties;

  GenericDocument(Builder<?> builder) {
    namespace = builder.namespace;
    id = builder.id;
    schemaType = builder.schemaType;
    score = builder.score;
    stringProperties = new HashMap<>(builder.stringProperties);
  }

  public String getId() {
    return id;
  }

  public String getNamespace() {
    return namespace;
  }

  public int getScore() {
    return score;
  }

  public String[] getPropertyStringArray(String path) {
    String[] values = stringProperties.get(path);
    return values == null ? null : values.clone();
  }

  public static class Builder<BuilderType extends Builder> {
    private final String namespace;
    private final String id;
    private final String schemaType;
    private int score;
    private final Map<String, String[]> stringProperties = new HashMap<>();

    public Builder(String namespace, String id, String schemaType) {
      this.namespace = namespace;
      this.id = id;
      this.schemaType = schemaType;
    }

    @SuppressWarnings("unchecked")
    public BuilderType setScore(int score) {
      this.score = score;
      return (BuilderType) this;
    }

    @SuppressWarnings("unchecked")
    public BuilderType setPropertyString(String name, String... values) {
      stringProperties.put(name, values.clone());
      return (BuilderType) this;
    }

    public GenericDocument build() {
      return new GenericDocument(this);
    }
  }
}
