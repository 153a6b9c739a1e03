package de.alsavan.ml.embeddings;

import de.alsavan.ml.embeddings.spi.EmbeddingVectors;
import de.alsavan.ml.embeddings.spi.WordEmbedding;

import java.util.ArrayList;
import java.util.List;

import org.deeplearning4j.models.word2vec.Word2Vec;
import org.nd4j.linalg.api.ndarray.INDArray;

/**
 * <p>
 *     This class is built upon the {@link org.deeplearning4j.models.word2vec.Word2Vec} class of the DL4J library.
 * </p>
 */
public class Dl4jWordEmbedding implements WordEmbedding {

    private static final long serialVersionUID = 4840675668587884047L;
    private Word2Vec word2vec;

    /**
     * Shared zero-length array returned for unknown words, so callers test the length instead of
     * checking for null; it has no elements to modify, so sharing it is harmless.
     */
    private static final double[] EMPTY = new double[0];

    public Dl4jWordEmbedding(Word2Vec word2vec) {
        this.word2vec = word2vec;
    }

    /**
     * @param word word/label to get
     * @return vector for this word/label, or an empty array if the word is unknown
     */
    public double[] getWordVector(String word) {
        double[] v = word2vec.getWordVector(word);
        return v != null ? v : EMPTY;
    }

    /**
     *
     * @param words List<String>
     * @return A vector representing the concatenation of this list's word embeddings.
     */
    public EmbeddingVectors getWordVectors(List<String> words) {
        // Unknown words are dropped before the lookup. foundIndices keeps each kept word's
        // position in the original list, e.g. words [a, x, b] with x unknown gives wordsInVocab
        // [a, b] and foundIndices [0, 2].
        List<String> wordsInVocab = new ArrayList<>();
        List<Integer> foundIndices = new ArrayList<>();
        for (int i = 0; i <words.size(); i++) {
            String word = words.get(i);
            if (hasWord(word)) {
                wordsInVocab.add(word);
                foundIndices.add(i);
            }
        }
        INDArray vectors = word2vec.getWordVectors(wordsInVocab);

        // The full original list is passed along with the indices so the result can be related
        // back to every input position.
        return new EmbeddingVectors(vectors, words, foundIndices, getEmbeddingDimensions(), EmbeddingVectors.StreamType.CONCATENATION);
    }

    /**
     *
     * @param words List<String>
     * @return The aggregation (i.e., mean) of this list's word embedding vectors.
     */
    public EmbeddingVectors getWordVectorsMean(List<String> words) {
        List<String> wordsInVocab = new ArrayList<>();
        List<Integer> foundIndices = new ArrayList<>();
        for (int i = 0; i <words.size(); i++) {
            String word = words.get(i);
            if (hasWord(word)) {
                wordsInVocab.add(word);
                foundIndices.add(i);
            }
        }
        // The mean is taken only over in-vocabulary words; unknown words do not count towards it.
        INDArray wordVectorsMean = word2vec.getWordVectorsMean(wordsInVocab);
        return new EmbeddingVectors(wordVectorsMean, words, foundIndices, getEmbeddingDimensions(), EmbeddingVectors.StreamType.AGGREGATION);
    }

    @Override
    public int getVocabularySize() {
        return word2vec.getVocab().numWords();
    }

    @Override
    public String getWord(int index) {
        return word2vec.getVocab().wordAtIndex(index);
    }

    @Override
    public boolean hasWord(String word) {
        return word2vec.getVocab().hasToken(word);
    }

    @Override
    public int getEmbeddingDimensions() {
        // The layer size is the length of each word vector.
        return word2vec.getLayerSize();
    }
}
