/*
 * Passes each result of the employee query on both name values to a StateCollector tagged 3.
 */
package app.viewmodel

class LoadFlowPairContinuation(private val repository: OrderViewModel,
    private val firstValue: String,
    private val secondValue: String) {

    suspend fun run(): Unit {
        repository.employeeDao.observeEmployeesByName(firstValue, secondValue).collect(StateCollector(repository, 3))
        return Unit
    }
}
