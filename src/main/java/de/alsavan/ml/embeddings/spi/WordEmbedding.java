/*
 * Declares the look-ups a loaded embedding offers: one word's vector, a word list's known vectors
 * stacked or averaged, and vocabulary queries.
 */
package de.alsavan.ml.embeddings.spi;

import java.io.Serializable;
import java.util.List;

/**
 * Vector look-ups of a loaded word embedding.
 */
public interface WordEmbedding extends Serializable {

    /**
     * Callers here take an empty array to mean the word is unknown.
     */
    double[] getWordVector(String word);

    EmbeddingVectors getWordVectors(List<String> words);

    EmbeddingVectors getWordVectorsMean(List<String> words);

    int getVocabularySize();

    String getWord(int index);

    boolean hasWord(String word);

    int getEmbeddingDimensions();
}
