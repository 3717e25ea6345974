package com.dalbenex.eyecareplus.test.huetest;

import android.content.Context;

import com.dalbenex.eyecareplus.R;

/**
 * Call order matters: setVectors, setAngle, setMoments, then the index setters, then
 * getDefectInfo. Each step reads fields set by the one before, and unset fields read as 0.
 */
public class EllipseFitter {
    Context context;
    public ColorArrangementAdapter.Point2[] points;
    double tes;
    double s_index;
    public double severityIndex;
    public double majorRadius;
    public double minorRadius;
    public double angleDegrees;
    public double angle;
    public ColorArrangementAdapter.Point2[] differences;

    public EllipseFitter(Context c, ColorArrangementAdapter.Point2[] points) {
        this.points = points;
        this.context = c;
    }

    public void setVectors() {
        // Only the first length-1 slots are filled, with points[ii] minus points[ii+1]. The last
        // slot stays null, so later loops stop one short.
        differences = new ColorArrangementAdapter.Point2[points.length];
        for (int ii = 0; ii < points.length - 1; ii++) {
            double x1 = points[ii].x - points[ii + 1].x;
            double y1 = points[ii].y - points[ii + 1].y;
            differences[ii] = new ColorArrangementAdapter.Point2(x1, y1);
        }
    }

    public void setAngle() {
        double denominator = 0.0f;
        double numerator = 0;
        for (int ii = 0; ii < differences.length - 1; ii++) {
            ColorArrangementAdapter.Point2 tempPoint = differences[ii];
            double uEN = tempPoint.x;
            double uNE = tempPoint.y;
            numerator += 2 * uEN * uNE;
            denominator = (float) (Math.pow(uEN, 2) - Math.pow(uNE, 2) + denominator);
        }
        // Halving atan keeps angle within (-π/4, π/4). A zero denominator gives ±π/4, or NaN if
        // the numerator is also zero.
        double piAngle = Math.atan(numerator / denominator) / 2;
        this.angle = piAngle;
    }

    void setMoments() {
        double moment1;
        double moment2;
        double sum1 = 0;
        double sum2 = 0;
        double angle1;
        double angle2;

        angle1 = this.angle;
        // angle2 is perpendicular to angle1, shifted by π/2 toward zero.
        if (angle1 < 0) {
            angle2 = angle1 + (Math.PI / 2);
        } else {
            angle2 = angle1 - (Math.PI / 2);
        }

        for (int ii = 0; ii < differences.length - 1; ii++) {
            ColorArrangementAdapter.Point2 tempPoint = differences[ii];
            double X = tempPoint.x;
            double Y = tempPoint.y;

            // The component across angle1 equals the component along angle2. So sum1 measures
            // spread along angle2, and the larger sum names the major axis.
            moment1 = Math.pow((Math.cos(angle1)) * Y - (Math.sin(angle1)) * X, 2);
            moment2 = Math.pow(((Math.cos(angle2)) * Y - (Math.sin(angle2)) * X), 2);
            sum1 += moment1;
            sum2 += moment2;
        }

        // Root mean square over differences.length entries.
        sum1 = Math.sqrt(sum1 / differences.length);
        sum2 = Math.sqrt(sum2 / differences.length);
        if (sum1 > sum2) {
            majorRadius = sum1;
            minorRadius = sum2;
            angleDegrees = 180 * angle2 / Math.PI;
        } else {
            majorRadius = sum2;
            minorRadius = sum1;
            angleDegrees = 180 * angle1 / Math.PI;
        }

    }

    public void setCIndex() {
        severityIndex = majorRadius / 9.23705;
    }

    public void setSIndex() {
        // A zero minorRadius gives Infinity.
        s_index = majorRadius / minorRadius;
    }

    public void setTes() {
        tes = Math.sqrt(Math.pow(majorRadius, 2) + Math.pow(minorRadius, 2));
    }

    public DefectInfo getDefectInfo() {
        String resultType = "";
        double severity = 0;
        double c_index_adjusted = this.severityIndex;
        // Clamping to [1.6, 4.2] maps severity onto 0..434. For example, severityIndex 2.9 gives 434 ×
        // 1.3 / 2.6 = 217.
        if (c_index_adjusted < 1.6) c_index_adjusted = 1.6;
        if (c_index_adjusted > 4.2) c_index_adjusted = 4.2;
        severity = (460 - 26) * (c_index_adjusted - 1.6) / (4.2 - 1.6);
        // Uses the unclamped severityIndex: anything below 1.6 is normal whatever the angle. The angle
        // tests run in order, so red is checked before blue.
        if (this.severityIndex < 1.6)
            resultType = context.getResources().getString(R.string.test_normal);
        else if (this.angleDegrees >= 0.7)
            resultType = context.getResources().getString(R.string.test_red);
        else if (this.angleDegrees < -65)
            resultType = context.getResources().getString(R.string.test_blue);
        else
            resultType = context.getResources().getString(R.string.test_green);
        System.out.println("resulttype " + resultType);
        DefectInfo res = new DefectInfo();
        res.type = resultType;
        res.value = severity;
        return res;
    }

    /**
     * The kind of defect (normal, red, green or blue) and its severity.
     */
    public static class DefectInfo {
        public String type;
        public double value;
    }
}
