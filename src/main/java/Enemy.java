/**
 * Enemy behaviour is split into per-state handlers: attackPlayer, walk, restOrFacePlayer,
 * strikePlayer, poisonTick, checkCountdown, endBattle and respawnTick. Each handler moves the
 * enemy between numbered states through setState. Range checks compare both axis distances to
 * Hero.player against attributes[21] for nearness and attributes[23] for striking, and being in
 * striking range selects state 5. The cooldown, restTimer, poisonTimer, respawnTimer and
 * staggerCount fields are counters that these handlers step once per call, so every duration is
 * measured in calls. tick counts restTimer down and updates effects before the inherited Character
 * tick runs.
 */
public final class Enemy extends Character
{   
    /**
     * Number of attackPlayer calls that return early. After resetCooldown sets it to 10, the next
     * 10 unpaused calls only decrement it, and the 11th goes on to choose a state.
     */
    public int     cooldown    = 0;
    /**
     * turnToggle flips on each idle decision in walk. staggerCount counts finished animations
     * while hurtType is 0: at values 1 and 2 walk returns without moving, and at 3 it resets to 0
     * and lets the step happen.
     */
    public int     turnToggle,
                staggerCount;
 
    /**
     * A value of -1 means no poison is active. poisonTick counts it down by one per call until it
     * reaches -1.
     */
    public int poisonTimer       = -1;
    /**
     * Set to 1800 by resetRespawn. respawnTick counts it down only while the game is not paused.
     */
    public int respawnTimer = 0;
 
    /**
     * Tests a square box, not a circle. For example, with attributes[21] = 40, offsets (39, 39)
     * are near but (40, 0) is not, because both comparisons are strict.
     */
    private boolean isNearPlayer()
    {
        if ((Math.abs(getPosX() - Hero.player.getPosX()) < attributes[21])
                && (Math.abs(getPosY() - Hero.player.getPosY()) < attributes[21]))
        {
            return true;
        }
        return false;
    }

    /**
     * Same square test using attributes[23]. Callers only ask this after isNearPlayer is true.
     */
    private boolean isInAttackRange()
    {
        if ((Math.abs(getPosX() - Hero.player.getPosX()) < attributes[23])
                && (Math.abs(getPosY() - Hero.player.getPosY()) < attributes[23]))
            return true;
        return false;
    }

    /**
     * restTimer is clamped at 0, so a long run of ticks never drives it negative. The result is
     * whatever the Character tick returns.
     */
    public final boolean tick()
    {     
        restTimer --;
        if (restTimer <= 0)
            restTimer = 0;  
        
        updateEffects();
        
        if (super.tick())
            return true;
        
        return false;
    }

    public final void resetCooldown()
    {
        cooldown = 10;
    }

    /**
     * Returns with no state change when flag 256 is set, when the game is paused, or while
     * cooldown is positive. Otherwise the enemy switches to state 1, or to state 5 if the player
     * is in striking range.
     */
    public final void attackPlayer()
    {
        if (hasFlag(256))
            return;
        
        //Pause state
        if (PauseState.active)
            return;
  
        //Attack cooldown...                    
        if (cooldown > 0)
        {
            // The cooldown only decreases on unpaused calls without flag 256, so pausing freezes
            // it.
            cooldown --;
                
            //Return...
            return;
        }

        int attackDir;

        // A hurtType 1 hit makes the enemy flee, and this takes priority even when the player is
        // in striking range.
        if (isHurt && hurtType == 1)
        {
            attackDir = directionAwayFrom(Hero.player);

            //Face dir
            face(attackDir);
        }
        else if (isNearPlayer())
        {
            if (isInAttackRange())
            {
                setState(5);
                // Returning here skips the setState(1) below, so state 5 sticks.
                return;
            }                       

            attackDir = directionTowards(Hero.player);

            //Face dir
            face(attackDir);                            
        }

        setState(1);
    }

    public final void resetTurnToggle()
    {
        turnToggle = 0;
    }

    /**
     * Direction decisions are made only when the current animation has finished. The step itself
     * runs on every call except the stagger calls that return early.
     */
    public final void walk()
    {
        if(sprite.isFinished())
        {
            // The fleeing and chasing branches only change facing and keep the current state. Only
            // the idle branch re-enters state 1.
            if (isHurt && hurtType == 1)
            {
                face(directionAwayFrom(Hero.player));
            }
            else if (isHurt && hurtType == 0)
            {
                staggerCount ++;

                if (staggerCount >= 3)
                {
                    staggerCount = 0;
                }
                else
                {           
                    return;
                }
            }
            else if (isNearPlayer())
            {
                if (isInAttackRange())
                {
                    setState(5);
                    return;
                }

                face(directionTowards(Hero.player));
            }
            else
            {
                //Turn to a random direction every other time
                turnToggle = (turnToggle == 0)? 1 : 0;
                // turnToggle flips on each idle decision, so a random direction is picked every
                // second time.
                if (turnToggle == 1)
                {
                    face(Utils.randomInt(4));
                }
                    
                setState(1);
            }                    
        }

        // Runs whether or not the animation finished, so the enemy keeps moving in its current
        // facing between decisions.
        moveStep();
    }

    /**
     * Damage lands only on calls where the timer is a multiple of 15. A death here awards
     * attributes[10] experience, counts a kill and moves the enemy to state 8. A timer that starts
     * at an odd value such as 20 only decrements until it reaches 15.
     */
    public final void poisonTick()
    {
        if (poisonTimer >= 0)
        {           
            // Poison lands whenever poisonTimer is a multiple of 15: starting at 30 it hits at 30,
            // 15 and 0, then the timer reaches -1.
            if ((poisonTimer % 15) == 0)
            {
                int lostHp;

                // changeHp reports the amount actually changed, and the number is shown only when
                // that amount is nonzero.
                if ((lostHp= changeHp(-poisonDamage)) != 0)
                {
                    showDamage(Math.abs(lostHp));
                }

                if ((getHp() < 1))
                {                                                
                    //Bonus exp
                    short exp = attributes[10];
                    Hero.player.addExp(exp);
                    Hero.showMessage("Kinh nghiệm+" + exp);

                    Stats.addKill(1);

                    setState(8);        
                    
                    // Setting -1 ends the poison, so a later call takes the face-player branch
                    // below instead of dealing damage again.
                    poisonTimer = -1;
                    return;
                }                                             
            }

            poisonTimer--;

            return;
        }


        // Once poisonTimer is below 0, the enemy faces the player and returns to state 0.
        face(directionTowards(Hero.player));
        setState(0);
    }
    
    /**
     * While restTimer is positive the enemy is held in state 0. Once it reaches 0, this only turns
     * the enemy toward the player and leaves its state alone.
     */
    public final void restOrFacePlayer()
    {
                if (hasFlag(256))
                    return;

                if (restTimer > 0)
                {
                    setState(0);
                    return;
                }

                face(directionTowards(Hero.player));                 
    }
    /**
     * A non-negative attributes[24] makes this a ranged action: on animation frame 3 it spawns
     * that item kind at the player's position and calls Battle.attack. Otherwise a hit lands on
     * frame 0 when the sprite has a hit tile.
     */
    public final void strikePlayer()
    {
                if (hasFlag(256))
                    return;
                if (sprite == null)
                    return;
                if(sprite.isFinished())
                {
                    setState(0);
                    
                    // After the action the enemy rests for attributes[25] ticks, and restOrFacePlayer
                    // holds it in state 0 meanwhile.
                    restTimer = attributes[25];
                    
                    return;
                }  

                boolean dropsItem = (attributes[24] >= 0);

                if (dropsItem)
                {
                    if (sprite.isAtFrame(3))
                    {
                        //Drop item...
                        ItemDrop.spawn(attributes[24], this,
                                Hero.player.getPosX(), Hero.player.getPosY());

                        Battle.attack(this);

                        //Done
                        return;
                    }
                }
                //Touch possible
                else if (sprite.getHitTile() != null)
                {
                    if (sprite.current.frame == 0
                        && (!hasFlag(256)))
                    {
                        Battle.attack(this);
                    }
                }
            
    }

    
    /**
     * The timer is created on the first call only, and later calls restart the same Countdown.
     * checkCountdown dereferences timer without a null check, so this must run before
     * checkCountdown.
     */
    public final void startCountdown()
    {
                //Back off from the player
                knockBack(directionAwayFrom(Hero.player), Utils.randomRange(10,30));

                //Prepare timer
                if (timer == null)
                    timer = new Countdown(125, 1, 1);

                timer.start();                         
    }

    public final void checkCountdown()
    {
                if (timer.isDone())
                {
                    face(directionTowards(Hero.player));
                    setState(0);
                }                        
    }

    public final void stopMovement()
    {
        sprite.play(40, 0);      
    }
                
    /**
     * Flags 16 and 4 are set even while paused. The quest credit, removal from Battle and the move
     * to state 9 wait for an unpaused call on which the animation has finished.
     */
    public final void endBattle()
    {
        if(sprite.isFinished())
        {
	    sprite.reset();
	
            setFlag(16);
            setFlag(4);

            if (!PauseState.active)
            {
                QuestState.killBear(getKind());
                Battle.remove(this);

                setState(9);
            }
        }                
    }

    public final void resetRespawn()
    {
        respawnTimer = 1800;    
    }

    /**
     * With respawnTimer at 1800, the 1801st unpaused call restores the home position, stats and
     * state 0. Paused calls do not count toward the delay.
     */
    public final void respawnTick()
    {
        //Block when pause
        if (PauseState.active)
            return;

        if (respawnTimer > 0)
        {
            respawnTimer --;
            return;                    
        }

        //Reset HP,Position...                    
        placeAt(homeX, homeY, homeDir);

        resetStats();

        setState(0);
    }

}
