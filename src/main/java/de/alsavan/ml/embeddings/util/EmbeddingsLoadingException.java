package de.alsavan.ml.embeddings.util;

/**
 * Thrown when an embeddings file cannot be loaded.
 */
public class EmbeddingsLoadingException extends Exception {

    /**
     * Exception is Serializable; a fixed id keeps the serialized form stable.
     */
    private static final long serialVersionUID = 1L;

    public EmbeddingsLoadingException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmbeddingsLoadingException(Throwable cause) {
        super(cause);
    }
}
