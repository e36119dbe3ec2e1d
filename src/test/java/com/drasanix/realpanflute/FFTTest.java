/*
 * Checks FFT's unscaled forward transform on 16 points. A constant input must land wholly in bin
 * zero, and random complex input must match a direct sum of the transform's definition to within
 * 1e-9.
 */
package com.drasanix.realpanflute;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class FFTTest {

	static final int N = 16;

	@Test
	public void constantGoesToBinZero() {
		double[] re = new double[N];
		double[] im = new double[N];
		Arrays.fill(re, 0.5);
		new FFT(N).fft(re, im);
		for (int k = 0; k < N; k++) {
			// Unscaled means bin zero is the plain sum, 16 * 0.5 = 8, while every other bin
			// cancels to zero.
			assertEquals(k == 0 ? N * 0.5 : 0, re[k], 1e-9);
			assertEquals(0, im[k], 1e-9);
		}
	}

	// each bin k is the sum over t of x[t] * e^(-2 pi i k t / N)
	@Test
	public void matchesTheDirectTransform() {
		// A fixed seed gives the same input on each run.
		Random random = new Random(1);
		double[] re = new double[N];
		double[] im = new double[N];
		for (int t = 0; t < N; t++) {
			re[t] = random.nextDouble() - 0.5;
			im[t] = random.nextDouble() - 0.5;
		}
		double[] wantRe = new double[N];
		double[] wantIm = new double[N];
		for (int k = 0; k < N; k++)
			for (int t = 0; t < N; t++) {
				double a = -2 * Math.PI * k * t / N;
				wantRe[k] += re[t] * Math.cos(a) - im[t] * Math.sin(a);
				wantIm[k] += re[t] * Math.sin(a) + im[t] * Math.cos(a);
			}
		// The direct sums are taken first because fft overwrites re and im in place.
		new FFT(N).fft(re, im);
		for (int k = 0; k < N; k++) {
			assertEquals(wantRe[k], re[k], 1e-9);
			assertEquals(wantIm[k], im[k], 1e-9);
		}
	}
}
