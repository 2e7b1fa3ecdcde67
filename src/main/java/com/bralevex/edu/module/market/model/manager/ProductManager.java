/*
 * Declares an empty class with no fields or methods.
 */
package com.bralevex.edu.module.market.model.manager;

public class ProductManager {
}
