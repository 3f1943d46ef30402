/*
 * Turns one feature vector into a probability-like weight for each of five states. onStep must run
 * first: it fixes the input size and builds ten linear components, one per unordered pair of
 * states, from the coefficient, bias, slope and intercept tables below. transform then
 * standardizes the input and scores it with every component. It maps each score through a clamped
 * logistic curve to a pairwise probability, then couples those probabilities by iterative
 * minimization into one weight vector that sums to one. Results stay in the shared weights and
 * outputWeights fields and a copy is returned; input shorter than the configured size yields all
 * -1.
 */
package fenronor.mobility.internal;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Transformer that maps an input feature vector to a weight per state. Linear component models score each pair of
 * states, and the pairwise probabilities are coupled into one weight vector.
 */
public final class MixtureWeightEstimator extends Transformer {
    /**
     * Doubles every scale in the normalization denominator, so a value one scale above its mean
     * normalizes to 0.5 and two scales above gives 1.
     */
    private final double scaleFactor = 2.; // Factor applied to the feature scales.

    private int componentCount; // Number of pairwise component models.

    private double[] normalizedInput; // Normalized input vector.
    /**
     * Each coefsN array holds 15 weights, one per normalized feature, for component N; component N
     * handles the Nth pair of states in the order (0,1), (0,2), (0,3), (0,4), (1,2), (1,3), (1,4),
     * (2,3), (2,4), (3,4) that transform walks.
     */
    private final double[] coefs8 =  { 0.8863116934, 0.3313889806, 0.5206139751, 0.7555510671, -0.08723230814, -0.1074117378, -0.06257983222, 1.173878432, -0.3085322581, 0.05373748028, 0.008257931096, 0.9449238216, 0.5650298836, 0.02770998845, 0.0129566826 };
    private final double[] coefs0 =  { 0.4774411191, 0.2499458236, 0.6901287539, 0.699221451, 0.1131959652, 0.1834845997, 0.2215653015, 0.3268248113, 0.06233161712, -0.02875734011, 1.018516806, 0.1000168725, 0.1510711265, -0.4405456794, 0.3352504602 };
    private final double[] coefs1 =  { 1.395675564, -0.2352103622, 1.917296389, 2.097780417, 0.2674312904, -0.4034051267, -0.1684184958, 0.415080648, 1.519134569, 0.5864237632, -0.2954798164, -0.6104127587, 0.1871506723, -0.5597234936, -1.211471206 };
    private final double[] coefs2 =  { 1.091919357, 0.333128773, 0.7938233842, 1.007088456, 0.5505184634, -0.5145102842, -0.4271563163, 0.4656662532, -0.03457166628, 0.4671866367, -0.2518874756, -0.6893265447, 0.3131978842, -0.1565993847, -0.2042111051 };
    private final double[] coefs3 =  { 0.4219872093, 0.1708011037, 0.592190575, 0.98092353, 0.1546713727, -0.09233586505, 0.006635214764, 0.6259611603, 0.1218478698, 0.3638585357, 0.08495985454, 0.5793852808, 0.2588638728, -0.6447394567, -2.775557562e-17 };
    private final double[] coefs4 =  { -1.957693473, -1.927419768, -1.179730585, -1.839023293, 0.2613699615, 0.7859797811, 0.1578853068, -1.12474469, 0.01347891072, 0.2042179261, -0.6758514247, 0.381774947, -0.2180085209, -0.01782903431, -0.6991155056 };
    private final double[] coefs5 =  { -3.969443831, -1.796361848, -2.649925458, -4.2834697, 0.8059196511, 1.050786552, -0.3954016588, 0.3929833451, 0.8844724519, 0.9559837374, -0.8783810107, -0.7051613077, -0.1126710489, -0.1348855134, 0.6106786024 };
    private final double[] coefs6 =  { 4.82923446, 1.141499943, 5.559304574, 4.677298508, -0.1741081882, -0.07311296778, -0.4256356301, 9.219172641, -0.202799637, 0.07266927017, 0.06124069481, 0.5413814005, 6.105943308, 0.001610755671, -7.993605777e-15 };
    private final double[] coefs7 =  { 2.019655825, 3.868788335, 2.031700923, 1.783691186, 2.259464105, -2.024371969, -0.9246256563, 2.641869856, -2.455580844, 0.2524864757, -0.9070045953, -1.646862189, -0.02410988273, 0.1082213098, -0.2411143553 };
    private final double[] coefs9 =  { 0.9028908123, 0.3147870918, 1.153838665, 1.092875023, -0.2766198785, -0.1477520077, -0.1844265857, 1.680313396, -0.2047150238, -0.03182979378, 0.08378497618, 1.993377733, 0.7170102584, -0.04251201479, 1.110223025e-16 };
    /**
     * biasN becomes component N's dataOffset, added to its dot product before the slope and
     * intercept are applied.
     */
    private final double bias0 = -1.191855735;
    private final double bias1 = -3.038129131;
    private final double bias2 = -1.633123433;
    private final double bias3 = -0.2910439866;
    private final double bias4 = 0.2609634321;
    private final double bias5 = -0.7334778212;
    private final double bias6 = 10.36174957;
    private final double bias7 = -2.092376319;
    private final double bias8 = 0.5750686315;
    private final double bias9 = 1.695016433;
    /**
     * Per-feature mean and scale used to standardize input; both hold 15 entries, matching the
     * length of each coefficient array.
     */
    private final double[] means = { 2.639540673, 66.37068306, 0.9304847423, 1.137345369, 2.991222587, 0.6418846945, 38.15396873, 0.783271528, 6.477990431, 0.3665795259, 51.65208202, 18.70164116, 1.597902764, 0.4735891547, 4.768209478 };
    private final double[] scales = { 3.590780284, 35.79138351, 1.458792469, 1.57863239, 6.129226097, 0.3614805846, 21.19645277, 0.9238816117, 3.121592621, 5.422303542, 36.3127737, 20.2650514, 2.494414282, 4.204949709, 8.374704577 };
    /**
     * slopes[k] and intercepts[k] turn component k's score into the argument x of the logistic
     * step; since every slope is negative, a higher score lowers x and raises pairwiseProbs[i][j]
     * for that pair.
     */
    private final double[] slopes = {- 3.38527331, - 2.544546658, - 2.94354636, - 3.350648597, - 3.327759789, - 3.080413146, - 4.936290924, - 2.646425329, - 4.420538243, - 4.039228179 };
    private final double[] intercepts = {0.7818085735, 0.01542654915, 0.2042679284, 1.5342346, -0.187154841, 0.153642693, -0.337162398, 0.1296424917, 0.4912493518, 0.8674858001 };

    private int inputSize; // Input feature size.
    private int stateCount; // Number of target states/classes.
    /**
     * Identity mapping from output position to internal state index, so outputWeights keeps the
     * internal state order.
     */
    private final int[] permutation = { 0, 1, 2, 3, 4 };

    /** Models cache. */
    private ModelComponent[] components = null;
    /**
     * Working weight vector refined in place by transform; outputWeights receives its permuted
     * copy.
     */
    private double[] weights = null;
    private double[] outputWeights = null;
    private double[] componentOutputs = null;
    /**
     * After transform, pairwiseProbs[i][j] and pairwiseProbs[j][i] sum to one for every pair i !=
     * j.
     */
    private double[][] pairwiseProbs = null;

    public MixtureWeightEstimator() {
    }

    /**
     * Must be called before transform: capacity becomes the minimum accepted input length, and all
     * per-call buffers are sized for five states and ten components; calling it again replaces
     * them.
     */
    @Override public final void onStep(final int capacity) {
        stateCount = 5;

        inputSize = capacity;
        componentCount = 10;
        weights = new double[stateCount];
        outputWeights = new double[stateCount];
        components = new ModelComponent[componentCount];
        componentOutputs = new double[componentCount];
        pairwiseProbs = new double[stateCount][stateCount];

        switch(stateCount) {
        case 5: {
            // Component c takes its coefficients, bias, slope and intercept from index c, matching
            // transform, which reads slopes[c] and intercepts[c] by the same index.
            components[0] = new ModelComponent(coefs0, bias0, slopes[0], intercepts[0]);
            components[1] = new ModelComponent(coefs1, bias1, slopes[1], intercepts[1]);
            components[2] = new ModelComponent(coefs2, bias2, slopes[2], intercepts[2]);
            components[3] = new ModelComponent(coefs3, bias3, slopes[3], intercepts[3]);
            components[4] = new ModelComponent(coefs4, bias4, slopes[4], intercepts[4]);
            components[5] = new ModelComponent(coefs5, bias5, slopes[5], intercepts[5]);
            components[6] = new ModelComponent(coefs6, bias6, slopes[6], intercepts[6]);
            components[7] = new ModelComponent(coefs7, bias7, slopes[7], intercepts[7]);
            components[8] = new ModelComponent(coefs8, bias8, slopes[8], intercepts[8]);
            components[9] = new ModelComponent(coefs9, bias9, slopes[9], intercepts[9]);
        } // case 5
        break;
        default:
            throw new IllegalArgumentException(decodeString("", new int[]{}).intern());
        }
    }

    @Override public final double[] transform(final double[] data) {
        final double[] invalid = new double[stateCount];
        Arrays.fill(invalid, - 1.);
        // Too-short input overwrites both weight fields with -1 copies and returns the -1 array
        // itself; features beyond inputSize are ignored by the copy below.
        if(data.length < inputSize) {
            weights = Arrays.copyOf(invalid, stateCount);
            outputWeights = Arrays.copyOf(invalid, stateCount);
            return invalid;
        }

        // Copy input.
        normalizedInput = Arrays.copyOf(data, inputSize);
        // Normalize input features.
        for(int f = 0; f < inputSize; ++ f)
            normalizedInput[f] = (normalizedInput[f] - means[f]) / (scaleFactor * scales[f]);

        // Precompute components: linear score of the normalized input.
        for(int c = 0; c < componentCount; ++ c) {
            // Features are standardized as (value - mean) / (2 * scale); for feature 0 a raw
            // 9.8211 gives (9.8211 - 2.6395) / 7.1816 ≈ 1.0.
            final ModelComponent component = components[c];
            double dot = 0.;
            double output;
            // A component without coefficients, or one needing more features than inputSize
            // supplies, scores 0, which still reaches the logistic step through its intercept.
            if(component.coefficients == null)
                output = 0.;
            else if(normalizedInput.length < component.size)
                output = 0.;
            else {
                for(int f = 0; f < component.size; ++ f)
                    dot += component.coefficients[f] * normalizedInput[f];
                // dataOffset holds the component's bias.
                output = dot + component.dataOffset;
            }
            componentOutputs[c] = output;
        }

        // k walks the ten pairs i < j in row order, so pair (0,1) uses component 0, (1,2)
        // component 4 and (3,4) component 9; this must match the order in which onStep builds
        // components.
        int k = 0;
        // Precompute pairwise probabilities.
        for(int i = 0; i < stateCount; ++ i)
            for(int j = i + 1; j < stateCount; ++ j, ++ k) {
                // Example: a component output of 0 for pair (0,1) gives x = 0.7818 and a
                // probability of 1 / (1 + e^0.7818) ≈ 0.314; the clamp below keeps every
                // probability strictly between 0 and 1, so each Hessian diagonal stays positive.
                final double x = componentOutputs[k] * slopes[k] + intercepts[k];
                // Logistic function of -x, evaluated without overflow.
                pairwiseProbs[i][j] = Math.min(Math.max(x >= 0. ? Math.exp(- x) / (Math.exp(- x) + 1.) : 1. / (Math.exp(x) + 1.), 1e-7), 0.9999999);
            }

        // Compute complementary probabilities.
        for(int i = 0; i < stateCount; ++ i)
            for(int j = i + 1; j < stateCount; ++ j)
                pairwiseProbs[j][i] = 1. - pairwiseProbs[i][j];

        // m holds weights·(hessian·weights), the quadratic being minimized over weights that sum
        // to one; at the optimum every gradient entry equals m.
        double m; // Coupling coefficients.

        // Loss Hessian for each state.
        final double[][] hessian = new double[stateCount][stateCount];
        // gradient[i] tracks row i of hessian times weights.
        final double[] gradient = new double[stateCount];
        // Convergence tolerance: 0.005 / 5 = 0.001 for five states.
        final double eps = 0.005 / stateCount;

        // Initialize Hessian for weight vector.
        for(int i = 0; i < stateCount; ++ i) {
            // Iteration starts from uniform weights of 0.2, which sum to one; every later update
            // preserves that sum.
            weights[i] = 1. / stateCount;
            // Diagonal i sums pairwiseProbs[j][i] squared over every other state j, split across
            // the two loops below.
            hessian[i][i] = 0.;
            for(int j = 0; j < i; ++ j) {
                hessian[i][i] += pairwiseProbs[j][i] * pairwiseProbs[j][i];
                // Entries below the diagonal copy the mirror entry from an earlier row, so rows
                // must be filled in increasing i for the matrix to be symmetric.
                hessian[i][j] = hessian[j][i];
            }
            for(int j = i + 1; j < stateCount; ++ j) {
                hessian[i][i] += pairwiseProbs[j][i] * pairwiseProbs[j][i];
                // Off-diagonal entries are minus the product of opposite pairwise probabilities;
                // for the example 0.314 this is -(0.686 × 0.314) ≈ -0.215.
                hessian[i][j] = - pairwiseProbs[j][i] * pairwiseProbs[i][j];
            }
        }

        // Estimate class weights for maximal posterior probabilities.
        for(int t = 0; t < 100; ++ t) {
            // Compute gradient.
            m = 0.;
            // Recomputed from scratch each round, so rounding from the incremental updates below
            // does not accumulate across rounds.
            for(int i = 0; i < stateCount; ++ i) {
                gradient[i] = 0.;
                for(int j = 0; j < stateCount; ++ j)
                    gradient[i] += hessian[i][j] * weights[j];
                m += weights[i] * gradient[i];
            }

            // Check convergence against gradient and coupling variables.
            double mx = 0;
            for(int i = 0; i < stateCount; ++ i) {
                final double df = Math.abs(gradient[i] - m);
                if(df > mx)
                    mx = df;
            }
            // Stops once every |gradient[i] - m| is below eps; otherwise all 100 rounds run and
            // the last weights are used as they stand.
            if(mx < eps)
                break;

            // Loss Hessian update.
            for(int i = 0; i < stateCount; ++ i) {
                double mi;
                // Newton step on coordinate i toward gradient[i] == m; hessian[i][i] is positive
                // because of the probability clamp.
                mi = (- gradient[i] + m) / hessian[i][i];
                // Adding mi makes the weights sum to 1 + mi, which the loop below divides out.
                weights[i] += mi;
                // Changing weight i by mi adds mi·(2·gradient[i] + hessian[i][i]·mi) to the
                // quadratic, and rescaling by 1/(1 + mi) divides it by (1 + mi) squared; this must
                // precede the gradient update because it uses the old gradient[i].
                m = (m + mi * (2. * gradient[i] + hessian[i][i] * mi)) / (1. + mi) / (1. + mi);
                for(int j = 0; j < stateCount; ++ j) {
                    // The gradient gains column i times mi and shares the same rescaling, staying
                    // equal to hessian·weights without a full recomputation; symmetry lets row i
                    // stand in for column i.
                    gradient[j] = (gradient[j] + hessian[i][j] * mi) / (1. + mi);
                    weights[j] /= 1. + mi;
                }
            }
        } // for T

        // Permute states to initial order.
        for(int i = 0; i < stateCount; ++ i)
            outputWeights[i] = weights[permutation[i]];

        // A copy is returned, so callers cannot alter outputWeights through the result.
        return Arrays.copyOf(outputWeights, stateCount);
    }

    /**
     * Source characters for decodeString; each call reads params[1] of them starting at index
     * params[0].
     */
    private static char[] decodeTable = {};
    private static int decodeStateA = 0;
    private static int decodeStateB = 1;

    /**
     * Decodes an obfuscated string from the decode table.
     *
     * @param s      Marker bytes; a byte of 1 adds one to the decoded character.
     * @param params Table offset, length, character shift and rotation.
     *
     * @return The decoded string.
     */
    private static String decodeString(final String s,int[] params)
    {
        int next = decodeStateA + 81; decodeStateB = next % 128; if (next % 2 == 0) {}

        // One marker byte per character of s in ISO-8859-1, so s must be at least as long as the
        // result.
        final byte[] decodeBytes = s.getBytes(Charset.forName("ISO-8859-1"));

        final int length = params[1];
        final int xorStart = params[0];
        final int xorFactor = params[2];
        final int rotation = params[3];
        final char[] decoded = new char[length];

        System.arraycopy(decodeTable, xorStart, decoded, 0, length);

        String result;

        // getBytes never returns null, so this pass always runs: each char becomes twice the table
        // char, plus one where the marker byte is 1, minus the previous output char.
        switch ((decodeBytes != null ? 37 : 71)) {
            case 37:
                final char[] temp = new char[length];
                char lastVal = 0;
                for (int i = 0; (i < length ? 1 : 0) != 0; i++) {
                    if (decodeBytes[i] == 1)
                        temp[i] = (char) ((decoded[i] << 1) + 1 - lastVal);
                    else
                        temp[i] = (char) ((decoded[i] << 1) - lastVal);
                    lastVal = temp[i];
                }
                System.arraycopy(temp, 0, decoded, 0, length);
                break;
        }
        final char[] temp2 = new char[length];
        // A positive params[3] rotates left by that many places, e.g. abcde with 2 becomes cdeab,
        // and the loop below then reverses it to baedc.
        switch (rotation > 0 ? 37 : 1) {
            case 37:
                final int left = rotation;
                final int right = length - left;
                System.arraycopy(decoded, 0, temp2, 0, length);
                System.arraycopy(temp2, 0, decoded, right, left);
                System.arraycopy(temp2, left, decoded, 0, right);
                break;
        }
        for (int i = 0; (i < length ? 1 : 0) != 0; i++)
            temp2[i] = decoded[length - i - 1];
        result = new String(temp2);

        // A positive params[2] then lowers every character by that amount.
        if (xorFactor > 0) {
            final char[] chars = new char[length];
            int shiftStep = decodeStateB + 115; decodeStateA = shiftStep % 128; if (shiftStep % 2 != 0) {}

            for (int i = 0; (i < length ? 1 : 0) != 0; i++) {
                int charStep = decodeStateA + 43; decodeStateB = charStep % 128;
                switch((charStep % 2 == 0 ? 1 : 0))
                {
                    case 1:
                    default:
                        chars[i] = (char)(result.charAt(i) - params[2]);
                        break;
                }
            }
            result = new String(chars);
        }

        return result;
    }
}
