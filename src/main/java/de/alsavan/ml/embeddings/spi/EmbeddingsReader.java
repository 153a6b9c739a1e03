package de.alsavan.ml.embeddings.spi;

import de.alsavan.ml.embeddings.util.EmbeddingsLoadingException;

import java.io.File;

/**
 * A reader of one kind of embeddings file, found by {@link java.util.ServiceLoader}.
 */
public interface EmbeddingsReader {

    /**
     * @throws EmbeddingsLoadingException if this reader cannot load the file
     */
    WordEmbedding load(File embeddingPath) throws EmbeddingsLoadingException;

    String name();
}
