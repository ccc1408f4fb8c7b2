package q3;

// Extra parameter type of the CredentialsOptions constructor.
public final class ConstructorMarker {
}
