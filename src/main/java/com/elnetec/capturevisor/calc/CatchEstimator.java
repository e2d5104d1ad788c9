package com.elnetec.capturevisor.calc;

import com.cobblemon.mod.common.pokeball.PokeBall;
import com.elnetec.capturevisor.ball.BallContext;
import com.elnetec.capturevisor.ball.BallContextFactory;
import com.elnetec.capturevisor.ball.BallMultipliers;
import com.elnetec.capturevisor.ball.BallResult;
import com.elnetec.capturevisor.target.CatchTarget;

import net.minecraft.class_310;

/**
 * Estimates the odds of catching a {@link CatchTarget} with a given ball, from the target's
 * current state.
 */
public final class CatchEstimator {

    private CatchEstimator() {}

    public static CatchOddsResult estimate(class_310 client, PokeBall ball, CatchTarget target) {
        BallContext ctx = BallContextFactory.create(
                client, target.pokemon(), target.entity(), target.inBattle());
        // This name keys both the multiplier lookup and the penalty exemption.
        String name = ball.getName().method_12832();
        BallResult ballResult = BallMultipliers.of(name, ctx);
        float status = CatchOdds.statusMultiplier(ctx.statusPath());

        // True only when the penalty really applies; the early returns below always report it as
        // false.
        boolean outOfBattle = !ctx.inBattle() && !BallMultipliers.skipsOutOfBattlePenalty(name);
        // Balls that skip the out-of-battle penalty are computed as if in battle.
        boolean battleFactor = ctx.inBattle() || !outOfBattle;
        boolean capturable = target.canCapture();
        // Computed before the early returns so every result carries it.
        float hp = CatchOdds.healthMultiplier(target.healthRatio());

        // Uncapturable targets can never be caught; guaranteed balls always succeed.
        if (!capturable) {
            return new CatchOddsResult(0.0, ballResult, status, ctx, false, false, hp);
        }
        if (ballResult.guaranteed()) {
            return new CatchOddsResult(1.0, ballResult, status, ctx, false, true, hp);
        }
        double chance = CatchOdds.chance(target.pokemon().getForm().getCatchRate(),
                target.healthRatio(), ctx.level(), ballResult.multiplier(), status, battleFactor);
        return new CatchOddsResult(chance, ballResult, status, ctx, outOfBattle, true, hp);
    }
}
