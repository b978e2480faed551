/*
 * Holds five double figures for one customer: two sales totals, two invoice totals and an overdue
 * amount. Nothing here computes or relates them, and the no-argument constructor leaves all five
 * at 0.0.
 */
package com.example.object;

public class CustomerSalesInfo {
    public double _nYTDSales;
    public double _nMTDSales;
    public double _nYTDInvoice;
    public double _nMTDInvoice;
    public double _nOverdue;

    public CustomerSalesInfo() {
    }

    /**
     * All five arguments are double and positional, in the order YTD sales, MTD sales, YTD
     * invoice, MTD invoice, overdue. A swapped pair compiles silently.
     */
    public CustomerSalesInfo(double nYTDSales, double nMTDSales, double nYTDInvoice,double nMTDInvoice,double nOverdue) {

        _nYTDSales = nYTDSales;
        _nMTDSales = nMTDSales;
        _nYTDInvoice = nYTDInvoice;
        _nMTDInvoice = nMTDInvoice;
        _nOverdue = nOverdue;
    }

    public double getYTDSales() {
        return _nYTDSales;
    }

    public double getMTDSales() {
        return _nMTDSales;
    }

    public double getYTDInvoice() {
        return _nYTDInvoice;
    }

    public double getMTDInvoice() {
        return _nMTDInvoice;
    }

    public double getOverdue() {
        return _nOverdue;
    }

    /**
     * Setters store any double as is, including negative values or NaN.
     */
    public void setYTDSales(double nYTDSales) {_nYTDSales = nYTDSales; }

    public void setMTDSales(double nMTDSales) {_nMTDSales = nMTDSales; }

    public void setYTDInvoice(double nYTDInvoice) {
        _nYTDInvoice = nYTDInvoice;
    }

    public void setMTDInvoice(double nMTDInvoice) {
        _nMTDInvoice = nMTDInvoice;
    }

    public void setOverdue(double nOverdue) {
        _nOverdue = nOverdue;
    }
}
