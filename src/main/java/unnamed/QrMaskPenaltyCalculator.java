/*
 * Scores runs of identical cells along every row or every column of a ByteMatrix, as used when
 * ranking QR mask patterns.
 */
package unnamed;

public final class QrMaskPenaltyCalculator {
    private QrMaskPenaltyCalculator() {
    }
    /**
     * When horizontal, each line is a row read as cells[row][x]; otherwise each line is a column.
     * A run of five or more equal cells adds its length minus 2. For example, a row 1,1,1,1,1,1,0
     * scores 4: the six 1s add 6 - 2 when the 0 ends them.
     */
    public static int computePenalty(ByteMatrix arrangement, boolean isHorizontal) {
        int rawFrom = isHorizontal ? arrangement.height : arrangement.width;
        int atto = isHorizontal ? arrangement.width : arrangement.height;
        int lineIndex = 0;
        for (int iA = 0; iA < rawFrom; iA++) {
            // If the first cell is also -1, it matches this start value and the count goes from 0
            // to 1, the same as starting a new run, so the score is unaffected.
            byte element = (byte) -1;
            int countForStep = 0;
            for (int i = 0; i < atto; i++) {
                byte data;
                if (isHorizontal) {
                    data = arrangement.cells[iA][i];
                } else {
                    data = arrangement.cells[i][iA];
                }
                if (data == element) {
                    ++countForStep;
                } else {
                    if (countForStep >= 5) {
                        lineIndex += countForStep - 2;
                    }
                    countForStep = 1;
                    element = data;
                }
            }
            // Scores a run that reaches the end of the line, since no differing cell closed it.
            if (countForStep >= 5) {
                lineIndex += countForStep - 2;
            }
        }
        return lineIndex;
    }
}
