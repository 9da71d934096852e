/*
 * Declares a way to run a value-returning block of work inside a transaction.
 */
package app.db.transaction;

public interface TransactionRunner {

  interface TransactionBlock<T> {

    T call();
  }

  <T> T runInTransaction(TransactionBlock<T> work);

}
