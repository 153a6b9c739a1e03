package de.alsavan.ml.embeddings.spi;

import java.util.List;

import org.nd4j.linalg.api.ndarray.INDArray;

/**
 * The vectors of a word list: one row per known word (CONCATENATION) or their mean (AGGREGATION),
 * with the whole input list and the positions in it of the known words.
 */
public class EmbeddingVectors {

    public enum StreamType { CONCATENATION, AGGREGATION }

    private final INDArray vectors;
    private final List<String> words;
    private final List<Integer> foundIndices;
    private final int dimensions;
    private final StreamType streamType;

    public EmbeddingVectors(INDArray vectors, List<String> words, List<Integer> foundIndices, int dimensions, StreamType streamType) {
        // The array and lists are stored as given, not copied, so later changes by the caller show
        // through the getters.
        this.vectors = vectors;
        this.words = words;
        this.foundIndices = foundIndices;
        this.dimensions = dimensions;
        this.streamType = streamType;
    }

    /**
     * Rows line up with getFoundIndices(): row i is the vector of words.get(foundIndices.get(i)).
     * For AGGREGATION it is the single mean vector instead.
     */
    public INDArray getVectors() {
        return vectors;
    }

    public List<String> getWords() {
        return words;
    }

    public List<Integer> getFoundIndices() {
        return foundIndices;
    }

    public int getDimensions() {
        return dimensions;
    }

    public StreamType getStreamType() {
        return streamType;
    }
}
