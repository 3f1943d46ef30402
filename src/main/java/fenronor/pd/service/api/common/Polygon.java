package fenronor.pd.service.api.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Polygon implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The outline; a closed polygon repeats its first vertex at the end.
     */
    private final ArrayList<Point> mVertices;

    private Polygon(ArrayList<Point> vertices) {
        mVertices = vertices;
    }

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Tests whether the point lies inside the polygon: a ray from the point crosses the outline an odd number of times.
     */
    public boolean contains(Point point) {
        boolean inside = false;
        for (int i = 1; i < mVertices.size(); i++) {
            Point a = mVertices.get(i - 1);
            Point b = mVertices.get(i);
            if ((a.Long > point.Long) != (b.Long > point.Long)
                    && point.Lat < (b.Lat - a.Lat) * (point.Long - a.Long) / (b.Long - a.Long) + a.Lat) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static class Builder {

        private final ArrayList<Point> mVertices = new ArrayList<Point>();

        public Builder addVerticesArray(List<Point> vertices) {
            mVertices.addAll(vertices);
            return this;
        }

        public Builder close() {
            if (!mVertices.isEmpty()) {
                mVertices.add(mVertices.get(0));
            }
            return this;
        }

        public Polygon build() {
            return new Polygon(new ArrayList<Point>(mVertices));
        }
    }
}
