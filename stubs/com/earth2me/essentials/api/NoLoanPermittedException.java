// Stand-in for the Essentials economy API (no registry serves it): a balance may not go below zero.
package com.earth2me.essentials.api;

public class NoLoanPermittedException extends Exception {
	public NoLoanPermittedException(String name) {
		super("Loan not permitted: " + name);
	}
}
