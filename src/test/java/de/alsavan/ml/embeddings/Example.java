/*
 * Loads an embeddings file through the reader service and prints its size, then each argument
 * word's vector, then all known words' vectors stacked and averaged.
 */
package de.alsavan.ml.embeddings;

import de.alsavan.ml.embeddings.reader.EmbeddingsReaderService;
import de.alsavan.ml.embeddings.spi.EmbeddingVectors;
import de.alsavan.ml.embeddings.spi.WordEmbedding;
import de.alsavan.ml.embeddings.util.EmbeddingsLoadingException;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the embeddings file named by the first argument and prints the vectors of the other arguments.
 */
public class Example {

    public static void main(String[] args) throws EmbeddingsLoadingException {
        // The first argument must be given, or this throws before anything is printed.
        WordEmbedding embedding = EmbeddingsReaderService.getInstance().load(new File(args[0]));
        System.out.println("vocabulary size: " + embedding.getVocabularySize() + ", dimensions: " + embedding.getEmbeddingDimensions());

        // With only a path given, this list is empty, and nothing is printed for single words.
        List<String> words = Arrays.asList(args).subList(1, args.length);
        for (String word : words) {
            double[] vector = embedding.getWordVector(word);
            // An empty array marks a word missing from the vocabulary, so it prints "unknown"
            // instead of brackets.
            System.out.println(word + ": " + (vector.length > 0 ? Arrays.toString(vector) : "unknown"));
        }
        EmbeddingVectors vectors = embedding.getWordVectors(words);
        // Found indices are positions in the words list, so unknown words leave gaps, e.g. [0, 2]
        // when the middle word is missing.
        System.out.println("vectors of " + words + ", found at " + vectors.getFoundIndices() + ":\n" + vectors.getVectors());
        EmbeddingVectors mean = embedding.getWordVectorsMean(words);
        System.out.println("mean: " + mean.getVectors());
    }
}
