// Stand-in for androidx.appsearch (not served): the exception the document class factories declare.
package androidx.appsearch.exceptions;

public class AppSearchException extends Exception {
}
