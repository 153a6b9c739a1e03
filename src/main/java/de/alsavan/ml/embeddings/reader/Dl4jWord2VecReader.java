/*
 * Loads a word2vec model file through DL4J's WordVectorSerializer, wraps it as a Dl4jWordEmbedding
 * and logs how long the read took. Any exception from the read becomes an
 * EmbeddingsLoadingException, the type EmbeddingsReaderService catches while it tries each
 * registered reader.
 */
package de.alsavan.ml.embeddings.reader;

import de.alsavan.ml.embeddings.Dl4jWordEmbedding;
import de.alsavan.ml.embeddings.spi.EmbeddingsReader;
import de.alsavan.ml.embeddings.spi.WordEmbedding;
import de.alsavan.ml.embeddings.util.EmbeddingsLoadingException;

import java.io.File;

import org.apache.commons.lang3.time.StopWatch;
import org.deeplearning4j.models.embeddings.loader.WordVectorSerializer;
import org.deeplearning4j.models.word2vec.Word2Vec;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Dl4jWord2VecReader implements EmbeddingsReader {

    private static final Logger log = LoggerFactory.getLogger(Dl4jWord2VecReader.class);

    @Override
    public WordEmbedding load(File embeddingPath) throws EmbeddingsLoadingException {
        log.info("Reading word embeddings from {} and converting them to the transport format.", embeddingPath);

        StopWatch sw = new StopWatch();
        sw.start();
        log.info("Reading the embeddings file...");
        Word2Vec word2vec;
        try {
            // Catching Exception, not only checked ones, turns any failure to parse the file into
            // EmbeddingsLoadingException.
            word2vec = WordVectorSerializer.readWord2VecModel(embeddingPath);
        } catch (Exception e) {
            throw new EmbeddingsLoadingException(e);
        }
        sw.stop();
        // getTime is in milliseconds; seconds use integer division and minutes use double, so
        // 90500 ms logs as 90s (1.508...min).
        log.info("Reading the word vector file took {}s ({}min).", sw.getTime() / 1000, (double) sw.getTime() / 1000 / 60);

        return new Dl4jWordEmbedding(word2vec);
    }

    @Override
    public String name() {
        // This is the name EmbeddingsReaderService shows in its debug log when this reader fails.
        return "DeepLearning4jWord2VecEmbedding";
    }
}
