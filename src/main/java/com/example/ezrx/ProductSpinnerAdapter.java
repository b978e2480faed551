package com.example.ezrx;

// Only declared as a field type (AddProductForOrderCollection, EditProductForOrderCollection); never used.
public class ProductSpinnerAdapter {
}
