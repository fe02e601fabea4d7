// Stand-in for the Dorlebex SDK's viewability measurement service.
package net.dorlebex.omid

object DorlebexOMService {
    val instance get() = this
}
