/*
 * Turns four control values and a 4x4 basis matrix into the coefficients of one cubic polynomial,
 * then evaluates that polynomial at a parameter. The constructor and computeCoefficients fill the
 * same four coefficient fields, so one instance can be given new control values and sampled again
 * with evaluate. The static block builds four basis matrices that callers pass in.
 */
package com.synovik.game.zuma.lib.curve;

public final class BezierCurve
{
    public static final double[][] bezierBasis;

    public static final double[][] bSplineBasis;

    public static final double[][] catmullRomBasis;

    public static final double[][] hermiteBasis;

    /**
     * coefficients is allocated as 4x4 and row0 to row3 point at its rows; evaluate reads only
     * coeff0 to coeff3.
     */
    double[][] coefficients;

    double[][] scratch;

    double[] row0;

    double[] row1;

    double[] row2;

    double[] row3;

    double coeff1;

    double coeff2;

    double coeff3;

    double coeff0;

    public BezierCurve(double[][] basis, double[] controlValues)
    {
        coefficients = new double[4][4];
        scratch = new double[4][4];
        row0 = coefficients[0];
        row1 = coefficients[1];
        row2 = coefficients[2];
        row3 = coefficients[3];
        double defaultCoeff = 0.0D;
        coeff0 = defaultCoeff;
        coeff1 = defaultCoeff;
        coeff2 = defaultCoeff;
        coeff3 = defaultCoeff;
        for (int i = 0; i < 4; i++)
        {
            coeff3 += basis[0][i] * controlValues[i];
            coeff2 += basis[1][i] * controlValues[i];
            coeff1 += basis[2][i] * controlValues[i];
            coeff0 += basis[3][i] * controlValues[i];
        }
    }

    /**
     * Row 0 of basis, multiplied term by term with the control values and summed, gives the cubed
     * term, and row 3 gives the constant. With bezierBasis and values 0, 1, 2, 3: coeff3 = 0+3-6+3
     * = 0, coeff2 = 0, coeff1 = 3, coeff0 = 0, so the curve is 3t. Every basis row and the control
     * array need at least four entries.
     */
    public final void computeCoefficients(double basis[][], 
            double controlValues[])
    {
        double defaultCoeff = 0.0D;
        coeff0 = defaultCoeff;
        coeff1 = defaultCoeff;
        coeff2 = defaultCoeff;
        coeff3 = defaultCoeff;
        for(int i = 0; i < 4; i++)
        {
            coeff3 += basis[0][i] * controlValues[i];
            coeff2 += basis[1][i] * controlValues[i];
            coeff1 += basis[2][i] * controlValues[i];
            coeff0 += basis[3][i] * controlValues[i];
        }

    }

    /**
     * Horner form of coeff3·t³ + coeff2·t² + coeff1·t + coeff0. With the Bezier basis, t = 0
     * returns the first control value and t = 1 returns the last.
     */
    public final double evaluate(double param)
    {
        return param * (param * (param * coeff3 + coeff2) + coeff1) + coeff0;
    }

    /**
     * Standard cubic Bezier, uniform B-spline, Catmull-Rom and Hermite basis matrices. With
     * catmullRomBasis, evaluate(0) returns the second control value; hermiteBasis takes two end
     * values followed by two tangents.
     */
    static 
    {
        double[][] bezierBasisTemp = new double[4][4];
        bezierBasisTemp[0] = new double[] { -1, 3, -3, 1 };
        bezierBasisTemp[1] = new double[] { 3, -6, 3, 0 };
        bezierBasisTemp[2] = new double[] { -3, 3, 0, 0 };
        bezierBasisTemp[3] = new double[] { 1, 0, 0, 0 };
        bezierBasis = bezierBasisTemp;
        double[][] bSplineBasisTemp = new double[4][4];
        bSplineBasisTemp[0] = new double[] {
            -0.16666666666666666D, 0.5D, -0.5D, 0.16666666666666666D
        };
        bSplineBasisTemp[1] = new double[] { 0.5D, -1, 0.5D, 0 };
        bSplineBasisTemp[2] = new double[] { -0.5D, 0, 0.5D, 0 };
        bSplineBasisTemp[3] = new double[] {
            0.16666666666666666D, 0.6666666666666666D, 0.16666666666666666D, 0
        };
        bSplineBasis = bSplineBasisTemp;
        double[][] catmullRomBasisTemp = new double[4][4];
        catmullRomBasisTemp[0] = new double[] { -0.5D, 1.5D, -1.5D, 0.5D };
        catmullRomBasisTemp[1] = new double[] { 1, -2.5D, 2, -0.5D };
        catmullRomBasisTemp[2] = new double[] { -0.5D, 0, 0.5D, 0 };
        catmullRomBasisTemp[3] = new double[] { 0, 1, 0, 0 };
        catmullRomBasis = catmullRomBasisTemp;
        double[][] hermiteBasisTemp = new double[4][4];
        hermiteBasisTemp[0] = new double[] { 2, -2, 1, 1 };
        hermiteBasisTemp[1] = new double[] { -3, 3, -2, -1 };
        hermiteBasisTemp[2] = new double[] { 0, 0, 1, 0 };
        hermiteBasisTemp[3] = new double[] { 1, 0, 0, 0 };
        hermiteBasis = hermiteBasisTemp;
    }
}
