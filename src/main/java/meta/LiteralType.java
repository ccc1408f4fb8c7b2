/*
 * Literal kinds for LiteralQualifier; string literals are the only kind.
 */
package meta;

/** Kinds of literal, for {@link LiteralQualifier}. */
public enum LiteralType {
    STRING
}
