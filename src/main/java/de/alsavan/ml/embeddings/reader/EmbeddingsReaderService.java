/*
 * Finds every EmbeddingsReader registered through Java's ServiceLoader and uses them to turn a
 * file into a WordEmbedding. One lazily created instance holds the loader. Its load method runs
 * each reader in discovery order and keeps the result of the last one that returned without
 * throwing.
 */
package de.alsavan.ml.embeddings.reader;

import de.alsavan.ml.embeddings.spi.EmbeddingsReader;
import de.alsavan.ml.embeddings.spi.WordEmbedding;
import de.alsavan.ml.embeddings.util.EmbeddingsLoadingException;

import java.io.File;
import java.util.Iterator;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmbeddingsReaderService {

    private static final Logger log = LoggerFactory.getLogger(EmbeddingsReaderService.class);
    private static EmbeddingsReaderService instance;

    private ServiceLoader<EmbeddingsReader> serviceLoader;

    /**
     * Synchronizing on the class keeps two first callers from each creating an instance.
     */
    synchronized public static EmbeddingsReaderService getInstance() {
        if (instance == null)
            instance = new EmbeddingsReaderService();
        return instance;
    }

    private EmbeddingsReaderService() {
        serviceLoader = ServiceLoader.load(EmbeddingsReader.class);
    }

    /**
     * Synchronized, as the shared ServiceLoader is not safe for concurrent use.
     */
    synchronized public WordEmbedding load(File file) throws EmbeddingsLoadingException {
        // With no registered readers, both stay null, so the thrown exception has no cause.
        WordEmbedding embedding = null;
        EmbeddingsLoadingException failure = null;
        // The loop does not stop at the first success, so every reader runs on each call. A reader
        // that throws leaves an earlier embedding in place.
        Iterator<EmbeddingsReader> it = serviceLoader.iterator();
        while (it.hasNext()) {
            EmbeddingsReader reader = it.next();
            try {
                embedding = reader.load(file);
            } catch (EmbeddingsLoadingException e) {
                log.debug("EmbeddingsReader {} could not load embeddings file {}", reader.name(), file, e);
                failure = e;
            }
        }
        // Null here means no reader returned an embedding; the last reader's failure is the cause.
        if (embedding == null)
            throw new EmbeddingsLoadingException("The file " + file.getAbsolutePath() + " could not be loaded. To see which embedding reader were tried, set the logger " + log.getName() + " to the debug level.", failure);
        return embedding;
    }
}
