package com.drasanix.realpanflute;

// Radix-2 fast Fourier transform of n points, n a power of two.
public class FFT {

	int n;
	double[] cos;
	double[] sin;

	public FFT(int n) {
		this.n = n;
		// Only n/2 factors are needed: the butterflies index k * step, which stays below n/2.
		cos = new double[n / 2];
		sin = new double[n / 2];
		for (int i = 0; i < n / 2; i++) {
			cos[i] = Math.cos(-2 * Math.PI * i / n);
			sin[i] = Math.sin(-2 * Math.PI * i / n);
		}
	}

	// replaces re + i*im with its forward transform, unscaled
	public void fft(double[] re, double[] im) {
		// bit-reversed order
		for (int i = 1, j = 0; i < n; i++) {
			// Adds one to j with its bits reversed, so j is always i bit-reversed.
			int bit = n >> 1;
			for (; (j & bit) != 0; bit >>= 1)
				j ^= bit;
			j |= bit;
			// Swapping only when i < j swaps each pair once; a second swap would undo the first.
			if (i < j) {
				double t = re[i]; re[i] = re[j]; re[j] = t;
				t = im[i]; im[i] = im[j]; im[j] = t;
			}
		}
		// butterflies, doubling the size each pass
		for (int size = 2; size <= n; size <<= 1) {
			int half = size / 2;
			// Every step-th table entry gives the factor e^(-2 pi i k / size) for this pass.
			int step = n / size;
			for (int start = 0; start < n; start += size) {
				for (int k = 0; k < half; k++) {
					int a = start + k;
					int b = a + half;
					double tr = re[b] * cos[k * step] - im[b] * sin[k * step];
					double ti = re[b] * sin[k * step] + im[b] * cos[k * step];
					re[b] = re[a] - tr;
					im[b] = im[a] - ti;
					re[a] += tr;
					im[a] += ti;
				}
			}
		}
	}
}
