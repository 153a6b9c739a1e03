/*
 * Checks a reader loaded through the reader service against a small word2vec text fixture:
 * vocabulary queries, single-word look-ups, and stacked and averaged vectors of a list with one
 * unknown word. A second file checks that a non-embeddings file is refused with its path in the
 * message. All tests share one embedding, loaded once before any runs.
 */
package de.alsavan.ml.embeddings;

import de.alsavan.ml.embeddings.reader.EmbeddingsReaderService;
import de.alsavan.ml.embeddings.spi.EmbeddingVectors;
import de.alsavan.ml.embeddings.spi.WordEmbedding;
import de.alsavan.ml.embeddings.util.EmbeddingsLoadingException;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class WordEmbeddingTest {

    /**
     * Tolerance for comparing doubles read from text.
     */
    private static final double DELTA = 1e-6;
    /**
     * The middle word is not in the fixture, so only positions 0 and 2 are known.
     */
    private static final List<String> WORDS = Arrays.asList("queen", "unknown", "apple");
    private static WordEmbedding embedding;

    @BeforeClass
    public static void load() throws EmbeddingsLoadingException {
        // Loaded once for the class; the tests only read it, so run order does not matter.
        embedding = EmbeddingsReaderService.getInstance().load(new File("src/test/resources/tiny.w2v.txt"));
    }

    @Test
    public void loadsTheFile() {
        assertEquals(4, embedding.getVocabularySize());
        assertEquals(3, embedding.getEmbeddingDimensions());
        assertEquals("apple", embedding.getWord(2));
        assertTrue(embedding.hasWord("pear"));
        assertFalse(embedding.hasWord("unknown"));
    }

    @Test
    public void refusesAFileThatIsNoEmbeddingFile() {
        File file = new File("src/test/resources/not-embeddings.txt");
        try {
            EmbeddingsReaderService.getInstance().load(file);
            fail("no EmbeddingsLoadingException");
        } catch (EmbeddingsLoadingException e) {
            // The message must name the file's absolute path, so a relative path alone would fail
            // this.
            assertTrue(e.getMessage(), e.getMessage().contains(file.getAbsolutePath()));
        }
    }

    @Test
    public void givesOneWordsVector() {
        assertArrayEquals(new double[] {0.25, 2.0, 0.5}, embedding.getWordVector("queen"), DELTA);
        assertEquals(0, embedding.getWordVector("unknown").length);
    }

    @Test
    public void concatenatesTheKnownWordsOfAList() {
        EmbeddingVectors result = embedding.getWordVectors(WORDS);
        assertEquals(EmbeddingVectors.StreamType.CONCATENATION, result.getStreamType());
        // Two rows for the two known words out of three, each with three dimensions.
        assertArrayEquals(new long[] {2, 3}, result.getVectors().shape());
        assertArrayEquals(new double[] {0.25, 2.0, 0.5}, result.getVectors().getRow(0).toDoubleVector(), DELTA);
        assertArrayEquals(new double[] {-1.0, 0.0, 3.0}, result.getVectors().getRow(1).toDoubleVector(), DELTA);
        assertEquals(Arrays.asList(0, 2), result.getFoundIndices());
        assertEquals(WORDS, result.getWords());
    }

    @Test
    public void averagesTheKnownWordsOfAList() {
        EmbeddingVectors result = embedding.getWordVectorsMean(WORDS);
        assertEquals(EmbeddingVectors.StreamType.AGGREGATION, result.getStreamType());
        // Mean of queen (0.25, 2.0, 0.5) and apple (-1.0, 0.0, 3.0) gives (-0.375, 1.0, 1.75);
        // dividing by three words would fail.
        assertArrayEquals(new double[] {-0.375, 1.0, 1.75}, result.getVectors().toDoubleVector(), DELTA);
        assertEquals(Arrays.asList(0, 2), result.getFoundIndices());
    }
}
